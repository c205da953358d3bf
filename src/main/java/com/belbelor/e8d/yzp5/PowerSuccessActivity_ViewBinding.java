/*
 * Binds PowerSuccessActivity's views and clicks. The constructor finds the mode icon, mode label
 * and banner-ad container by id and writes them into the activity. It routes clicks on the back
 * arrow and on tvKnow to activity.onClick. unbind reverses this once: it nulls those fields and
 * removes both listeners.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSuccessActivity_ViewBinding implements Unbinder {
  public PowerSuccessActivity activity;

  public View vipView;

  public View pageBackView;

  @UiThread
  public PowerSuccessActivity_ViewBinding(PowerSuccessActivity activity, View view) {
    this.activity = activity;
    activity.ivMode = Utils.findRequiredViewAsType(view, R.id.ivMode, "field 'ivMode'", ImageView.class);
    activity.tvMode = Utils.findRequiredViewAsType(view, R.id.tvMode, "field 'tvMode'", TextView.class);
    activity.flBannerAd = Utils.findRequiredViewAsType(view, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    // The back arrow is bound only for its click, so it is held here in pageBackView rather than
    // in an activity field.
    View clickView = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
    pageBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tvKnow, "method 'onClick'");
    // The tvKnow view is held under the name vipView; unbind uses this field to detach its
    // listener.
    vipView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSuccessActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call throws rather than touching views
    // that were already cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.ivMode = null;
    activity.tvMode = null;
    activity.flBannerAd = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;

    vipView.setOnClickListener(null);
    vipView = null;
  }
}
