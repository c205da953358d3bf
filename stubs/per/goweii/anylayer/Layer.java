// Replacement for the listener types of the dialog layer (AnyLayer's Layer; only what this app
// calls).
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public interface Layer {

    /** Animators for the layer's content; either may return null for none. */
    interface AnimatorCreator {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** onShow(layer) when the layer is shown, onDismiss(layer) when it has been dismissed. */
    interface OnVisibleChangeListener {
        void onShow(DialogLayer layer);

        void onDismiss(DialogLayer layer);
    }

    /** onShowing(layer) while the layer is being shown, onShown(layer) once its in-animation has
     * ended. */
    interface OnShowListener {
        void onShowing(DialogLayer layer);

        void onShown(DialogLayer layer);
    }

    /** Fills the layer's views; runs each time the layer is shown. */
    interface Binder {
        void bind(DialogLayer layer);
    }

    /** Click on a view of the layer. */
    interface ClickListener {
        void onClick(DialogLayer layer, View view);
    }
}
