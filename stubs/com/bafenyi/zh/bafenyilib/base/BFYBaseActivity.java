// Stand-in for the app maker's SDK base screen (no network, no swipe-back). onCreate runs
// onPrepareCreate(), initBaseView(savedInstanceState), then initAnylayerShow();
// getSwipeBackLayout() answers an object that only keeps the gesture flag.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BFYBaseActivity extends AppCompatActivity {

    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Keeps the swipe-back gesture flag; there is no swipe-back here. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
