/*
 * Wires a BatteryTipActivity to its views: it finds the pager and the indicator, listens for page
 * selection to call onPageChange, and routes back-icon taps to pageBack. The pager view, the back
 * view and the page listener are kept as fields so unbind can remove exactly what was added.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class BatteryTipActivity_ViewBinding implements Unbinder {
  public BatteryTipActivity activity;

  public View viewPagerView;

  public ViewPager.OnPageChangeListener viewPagerPageChangeListener;

  public View viewPageBack;

  @UiThread
  public BatteryTipActivity_ViewBinding(final BatteryTipActivity activity, View source) {
    this.activity = activity;

    View view;
    // One lookup serves both the field and the page listener, so the view is cast separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    activity.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected forwards to the activity; the scroll callbacks do nothing.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p0) {
        activity.onPageChange(p0);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    activity.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'pageBack'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.pageBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipActivity activity = this.activity;
    // A second unbind throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.viewPager = null;
    activity.pageIndicatorView = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;

    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
  }
}
