// Replacement for AnyLayer's AnimatorHelper (only what this app calls): ready-made animators for
// dialog layer content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class AnimatorHelper {
    private static final long DURATION = 300L;

    /** Zoom and fade in. */
    public static Animator createZoomAlphaInAnim(View view) {
        return zoomFade(view, 0.8f, 1f, 0f, 1f);
    }

    /** Zoom and fade out. */
    public static Animator createZoomAlphaOutAnim(View view) {
        return zoomFade(view, 1f, 0.8f, 1f, 0f);
    }

    /** Slide in from the bottom. */
    public static Animator createBottomInAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance(view), 0f).setDuration(DURATION);
    }

    /** Slide out to the bottom. */
    public static Animator createBottomOutAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance(view)).setDuration(DURATION);
    }

    private static Animator zoomFade(View view, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha)).setDuration(DURATION);
    }

    /** The view's height, or the screen height while the view is not laid out yet. */
    private static float distance(View view) {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
    }
}
