/*
 * Extends ScrollView with two additions. A listener is told about every scroll change, and a
 * touch-intercept rule takes a move gesture from the children only when its latest step is more
 * vertical than horizontal, leaving horizontal drags to the children.
 */
package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    /**
     * Position of the previous event passed to onInterceptTouchEvent, so each move is measured
     * only from the last event.
     */
    public int lastX = 0;
    public int lastY = 0;

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollChangedListener scrollListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean intercept = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // E.g. a step of 5 right and 12 down gives 5 - 12 < 0, so the scroll view
                // intercepts; equal or larger horizontal steps stay with the child.
                intercept = (Math.abs(deltaX) - Math.abs(deltaY)) < 0;
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Called for ScrollView's own gesture tracking, but its result is ignored in favour of the
        // rule above.
        super.onInterceptTouchEvent(ev);
        return intercept;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are handled only by ScrollView itself.
        if (null != scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
