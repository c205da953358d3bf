// A replacement for the library view com.scwang.wave.MultiWaveHeader (only what this app calls):
// sine waves filled with a start-to-close colour gradient up to the progress, moving while running.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sine waves over a gradient, redrawn each frame while running; this stub ignores XML attributes,
 * and its wave height and gradient direction are fixed, unlike the library, which reads them from
 * its attributes.
 */
public class MultiWaveHeader extends View {

    /** One wave line: offsets in dp, wavelength as a share of the width, height, speed in dp/s. */
    private static class Wave {
        float offsetX;
        float offsetY;
        float scaleX;
        float scaleY;
        float velocity;
    }

    private final List<Wave> waves = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private float progress = 1f;
    private int startColor = 0xFF11CD87;
    private int closeColor = 0xFF0BB48F;
    private boolean running;
    private long startTime;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here, so there are no waves until setWaves is called, and
     * colours and progress keep these defaults until their setters are called.
     */
    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setAlpha(0x99);
    }

    /** Each line is "offsetX,offsetY,scaleX,scaleY,velocity". */
    public void setWaves(String lines) {
        waves.clear();
        for (String line : lines.split("\n")) {
            String[] parts = line.trim().split(",");
            if (parts.length < 5) {
                continue;
            }
            Wave wave = new Wave();
            wave.offsetX = Float.parseFloat(parts[0].trim());
            wave.offsetY = Float.parseFloat(parts[1].trim());
            wave.scaleX = Float.parseFloat(parts[2].trim());
            wave.scaleY = Float.parseFloat(parts[3].trim());
            wave.velocity = Float.parseFloat(parts[4].trim());
            waves.add(wave);
        }
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    /** Starts the waves moving. */
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    /** Stops the waves. */
    public void stop() {
        running = false;
    }

    /** Whether the waves are moving. */
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float top = height * (1f - progress);
        paint.setShader(new LinearGradient(0, top, 0, height, startColor, closeColor,
                Shader.TileMode.CLAMP));
        float seconds = running ? (SystemClock.uptimeMillis() - startTime) / 1000f : 0f;
        float amplitude = 20 * density;
        float step = 4 * density;
        for (Wave wave : waves) {
            float length = Math.max(1f, width * wave.scaleX);
            float shift = (wave.offsetX + wave.velocity * seconds) * density;
            float base = top + wave.offsetY * density;
            path.reset();
            path.moveTo(0, height);
            for (float x = 0; x < width + step; x += step) {
                double angle = 2 * Math.PI * (x + shift) / length;
                path.lineTo(x, base + (float) (amplitude * wave.scaleY * Math.sin(angle)));
            }
            path.lineTo(width, height);
            path.close();
            canvas.drawPath(path, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
