// A replacement for the library view com.ms.banner.Banner (only what this app calls): holds one
// page per item and, once started, shows the next page every few seconds.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends FrameLayout {

    private static final long PAGE_MILLIS = 3000;

    private int style;
    private int current;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show((current + 1) % getChildCount());
            }
            postDelayed(this, PAGE_MILLIS);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the pages, one per item, through the creator; the first one is shown. */
    public <T> void setPages(List<T> items, BannerViewHolder<T> creator) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addView(creator.createView(getContext(), i, items.get(i)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
    }

    /** The banner style; kept, all styles page the same way here. */
    public void setBannerStyle(int style) {
        this.style = style;
    }

    /** Starts paging through the pages. */
    public void start() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, PAGE_MILLIS);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Pages swap by visibility with no swipe or slide, unlike the library's pager.
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
