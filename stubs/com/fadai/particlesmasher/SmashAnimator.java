// A plain stand-in effect for the particle smasher library's com.fadai.particlesmasher.SmashAnimator
// (only what this app calls): the view fades and shrinks away over a short animation, then the
// listener's onAnimatorEnd() is called.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class SmashAnimator {

    /** Told when the effect has ended; subclasses override onAnimatorEnd() and call super. */
    public static class OnAnimatorListener {
        public void onAnimatorEnd() {
        }
    }

    private final View view;
    private int style;
    private OnAnimatorListener listener;

    public SmashAnimator(View view) {
        this.view = view;
    }

    /** The particle style; kept, every style looks the same here. */
    public void setStyle(int style) {
        this.style = style;
    }

    public void addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
    }

    /** Starts the effect. */
    public void start() {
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
                    listener.onAnimatorEnd();
                }
            }
        });
        animator.start();
    }
}
