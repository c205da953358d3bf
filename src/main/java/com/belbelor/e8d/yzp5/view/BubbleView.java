/*
 * Runs a simple particle animation. The first onDraw starts a spawner thread that appends bubbles
 * with random size and velocity. Every onDraw then advances each bubble one step, drops those
 * reaching the top, draws the rest and calls invalidate() to schedule the next frame. The
 * invalidated flag, set by invalidate() and cleared at the top of onDraw, is the only other link
 * between the two threads, and onDetachedFromWindow resets started so the cycle can begin again.
 */
package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Draws translucent white bubbles rising from the bottom centre; a background thread adds bubbles
 * and onDraw moves and draws them. The list is synchronized because both threads change it; the
 * thread ends when the view is detached.
 */
public class BubbleView extends View {

    /**
     * Read and changed by both the UI thread and the spawner; onDraw iterates a copy, not this
     * list.
     */
    public List<Bubble> bubbles = Collections.synchronizedList(new ArrayList<>());
    public int viewWidth;
    public int viewHeight;
    public Random random = new Random();
    public boolean started = false;
    /**
     * True from an invalidate() call until the next onDraw starts; the spawner waits while it is
     * set.
     */
    public boolean invalidated = false;
    public Thread spawner;

    @Override
    public void invalidate() {
        super.invalidate();
        this.invalidated = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.invalidated = false;
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (!started) {
            started = true;
            spawner = new Thread() {
                @Override
                public void run() {
                    while (!isInterrupted()) {
                        // Spins without sleeping while a frame is pending. The check passes only
                        // between onDraw clearing the flag and its closing invalidate() setting it
                        // again; the sleep and the new bubble follow from there.
                        if (invalidated) {
                            continue;
                        }
                        try {
                            //随机间隔0、2或4秒生成一个泡泡
                            Thread.sleep(random.nextInt(3) * 2000);
                        } catch (InterruptedException e) {
                            // An interrupt from onDetachedFromWindow that arrives during the sleep
                            // lands here and ends the thread.
                            return;
                        }
                        Bubble bubble = new Bubble();
                        //生成泡泡半径
                        int radius = random.nextInt(50);
                        // nextInt(50) gives 0 to 49; rejecting 0 leaves radii of 1 to 49 pixels.
                        while (radius == 0) {
                            radius = random.nextInt(50);
                        }
                        //生成泡泡上升速度
                        float speedY = random.nextFloat();
                        // Draws again until the value is at least 0.25, so after the multiply by 4
                        // the rising speed lies in [1, 4); e.g. 0.6 becomes 2.4 pixels per frame.
                        while (speedY * 4 < 1.0) {
                            speedY = random.nextFloat();
                        }
                        speedY *= 4;
                        //将泡泡的坐标设置在屏幕底部中央
                        bubble.setRadius(radius);
                        bubble.setSpeedY(speedY);
                        // Integer division: a width of 1081 gives x = 540, and y starts at the
                        // bottom edge.
                        bubble.setX(viewWidth / 2);
                        bubble.setY(viewHeight);
                        //生成泡泡水平方向速度
                        float speedX = random.nextFloat() - 0.5f;
                        // nextFloat() - 0.5 lies in [-0.5, 0.5); zero is rejected so every bubble
                        // drifts, and doubling gives a horizontal speed in [-1, 1).
                        while (speedX == 0) {
                            speedX = random.nextFloat() - 0.5f;
                        }
                        speedX *= 2;
                        bubble.setSpeedX(speedX);
                        //将新生成的泡泡加入集合
                        bubbles.add(bubble);
                    }
                }
            };
            spawner.start();
        }
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAlpha(70);
        // Iterating a snapshot lets the spawner append meanwhile without breaking the loop;
        // removals and writes go to the real list.
        ArrayList<Bubble> bubblesTemp = new ArrayList<>(bubbles);
        for (Bubble bubble : bubblesTemp) {
            if (bubble == null) {
                continue;
            }
            // A bubble whose next step would reach y <= 0 is removed instead of moved, e.g. y 3
            // with speed 3.5.
            if (bubble.getY() - bubble.getSpeedY() <= 0) {
                bubbles.remove(bubble);
                continue;
            }
            int index = bubbles.indexOf(bubble);
            //防止边界判断时离开屏幕太远
            if (bubble.getX() + bubble.getSpeedX() <= bubble.getRadius()) {
                bubble.setX(bubble.getRadius());
            } else if (bubble.getX() + bubble.getSpeedX() >= (viewWidth - bubble.getRadius())) {
                bubble.setX(viewWidth - bubble.getRadius());
            } else {
                bubble.setX(bubble.getX() + bubble.getSpeedX());
            }
            bubble.setY(bubble.getY() - bubble.getSpeedY());
            // The spawner only appends, so the index found above still points at this bubble.
            bubbles.set(index, bubble);
            canvas.drawCircle(bubble.getX(), bubble.getY(), bubble.getRadius(), paint);
        }
        // Requests the next frame, so drawing repeats every frame while the view is shown; it also
        // sets invalidated for the spawner.
        invalidate();
    }

    /**
     * Ends the spawner thread; the first draw after the view is attached again starts a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spawner != null) {
            // The interrupt ends the spawner either at the loop check or by making its sleep
            // throw.
            spawner.interrupt();
        }
        // Lets the next onDraw start a fresh spawner; bubbles already in the list are kept.
        started = false;
    }

    /**
     * Mutable state of one bubble: speeds are pixels moved per onDraw call, and x and y are the
     * circle centre in view pixels.
     */
    public class Bubble {
        public int radius = 0;
        public float speedY = 0;
        public float speedX = 0;
        public float x = 0;
        public float y = 0;

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public float getSpeedY() {
            return speedY;
        }

        public void setSpeedY(float speedY) {
            this.speedY = speedY;
        }

        public float getSpeedX() {
            return speedX;
        }

        public void setSpeedX(float speedX) {
            this.speedX = speedX;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
