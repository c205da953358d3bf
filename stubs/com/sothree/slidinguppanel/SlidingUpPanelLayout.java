// A replacement for the library view com.sothree.slidinguppanel.SlidingUpPanelLayout (only what
// this app calls): the first child is the main content, the second a panel that slides up over it.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel that peeks from the bottom and is dragged up over the content; unlike the library, this
 * stub draws no shadow and snaps into place instead of animating.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * This stub has no ANCHORED or HIDDEN state, unlike the library.
     */
    public enum PanelState { EXPANDED, COLLAPSED, DRAGGING }

    /** Hears the panel's state changes and its slide offset, 0 collapsed to 1 expanded. */
    public interface PanelSlideListener {
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);

        void onPanelSlide(View panel, float slideOffset);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final int peekHeight;
    private final int touchSlop;
    private PanelState state = PanelState.COLLAPSED;
    private float offset;
    private float downY;
    private float downOffset;
    private boolean touchOnPanel;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The peek height is fixed at 68dp because the attributes are ignored here, unlike the
        // library, which reads its panel height from them.
        peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel at once to EXPANDED or COLLAPSED and tells the listeners. */
    public void setPanelState(PanelState newState) {
        // This stub ignores DRAGGING, unlike the library, which throws IllegalArgumentException
        // for it.
        if (newState == state || newState == PanelState.DRAGGING) {
            return;
        }
        setOffset(newState == PanelState.EXPANDED ? 1f : 0f);
        changeState(newState);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int panelTop() {
        return Math.round(getHeight() - peekHeight - offset * (getHeight() - peekHeight));
    }

    private void setOffset(float newOffset) {
        offset = Math.max(0f, Math.min(1f, newOffset));
        View panel = panel();
        if (panel == null) {
            return;
        }
        if (getHeight() > 0) {
            panel.offsetTopAndBottom(panelTop() - panel.getTop());
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
        }
    }

    private void changeState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel(), previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop();
            panel.layout(0, top, width, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchOnPanel && Math.abs(event.getY() - downY) > touchSlop) {
                    startDrag(event);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return touchOnPanel;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && touchOnPanel && Math.abs(event.getY() - downY) > touchSlop) {
                    startDrag(event);
                }
                if (dragging) {
                    float range = getHeight() - peekHeight;
                    setOffset(range > 0 ? downOffset + (downY - event.getY()) / range : downOffset);
                }
                return touchOnPanel;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    PanelState settled = offset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED;
                    setOffset(settled == PanelState.EXPANDED ? 1f : 0f);
                    changeState(settled);
                }
                touchOnPanel = false;
                return true;
            default:
                return touchOnPanel;
        }
    }

    private void startTouch(MotionEvent event) {
        View panel = panel();
        downY = event.getY();
        dragging = false;
        touchOnPanel = panel != null && downY >= panel.getTop();
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        downY = event.getY();
        downOffset = offset;
        changeState(PanelState.DRAGGING);
    }
}
