// Replacement for the shrunk n.a.a.i_2: the listener types of the dialog layer n.a.a.g_2.
package n.a.a;

import android.animation.Animator;
import android.view.View;

public interface i_2 {

    /** Animators for the layer's content; either may return null for none. */
    interface m_2 {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** a(layer) when the layer is shown, b(layer) when it has been dismissed. */
    interface r {
        void a(g_2 layer);

        void b(g_2 layer);
    }

    /** a(layer) while the layer is being shown, b(layer) once its in-animation has ended. */
    interface p {
        void a(g_2 layer);

        void b(g_2 layer);
    }

    /** Fills the layer's views; runs each time the layer is shown. */
    interface Binder {
        void bind(g_2 layer);
    }

    /** Click on a view of the layer. */
    interface ClickListener {
        void onClick(g_2 layer, View view);
    }
}
