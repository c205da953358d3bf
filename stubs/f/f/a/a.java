// A plain stand-in effect for the particle smasher library's effect (only what this app calls): the
// view fades and shrinks away over a short animation, then the listener's a() is called.
package f.f.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class a {

    /** Told when the effect has ended; subclasses override a() and call super.a(). */
    public static class c_2 {
        public void a() {
        }
    }

    private final View view;
    private int style;
    private c_2 listener;

    public a(View view) {
        this.view = view;
    }

    /** The particle style; kept, every style looks the same here. */
    public void j(int style) {
        this.style = style;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Starts the effect. */
    public void l() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            view.setAlpha(value);
            view.setScaleX(0.5f + value / 2);
            view.setScaleY(0.5f + value / 2);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.a();
                }
            }
        });
        animator.start();
    }
}
