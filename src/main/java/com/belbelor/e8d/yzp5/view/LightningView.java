package com.belbelor.e8d.yzp5.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a band of white light that sweeps once across the view from left to right when
 * startLightning is called.
 */
public class LightningView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Left edge of the light band; the band is not drawn while the sweep is not running. */
    public float bandX;
    public ValueAnimator animator;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLightning() {
        // An earlier sweep is cancelled so only one animator writes bandX.
        if (animator != null) {
            animator.cancel();
        }
        // The band is a third of the width and runs from fully off the left edge to fully off the
        // right. For example, at width 300 it is 100 wide and bandX goes from -100 to 300. Before
        // layout the width is 0 and nothing shows.
        float bandWidth = getWidth() / 3f;
        animator = ValueAnimator.ofFloat(-bandWidth, getWidth());
        animator.setDuration(1200);
        animator.addUpdateListener(animation -> {
            bandX = (float) animation.getAnimatedValue();
            // The gradient moves with the band: clear at both edges, partly opaque white in the
            // middle.
            paint.setShader(new LinearGradient(bandX, 0, bandX + bandWidth, 0,
                    new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once the sweep ends or is cancelled, the next draw leaves the band out.
        if (animator != null && animator.isRunning()) {
            canvas.drawRect(bandX, 0, bandX + getWidth() / 3f, getHeight(), paint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelled so the animator stops invalidating a view that is no longer attached.
            animator.cancel();
        }
    }
}
