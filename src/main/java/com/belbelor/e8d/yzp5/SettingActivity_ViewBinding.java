/*
 * Connects SettingActivity's fields and click handler to the inflated layout. Required views are
 * found by id, cast to their declared types and written into the activity. Eight views get
 * debouncing listeners that all forward to activity.onClick, which switches on the view id. unbind
 * nulls the activity fields and detaches every listener; calling it twice throws.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity activity;

  public View moreAppView;

  public View vipView;

  public View pageBackView;

  public View feedbackView;

  public View scoreView;

  public View invitedView;

  public View updateView;

  public View closeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity, View view) {
    this.activity = activity;
    // flMoreApp is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    View clickView = Utils.findRequiredView(view, R.id.flMoreApp, "field 'flMoreApp' and method 'onClick'");
    // castView throws with a message naming the field if the view with this id is not a
    // FrameLayout.
    activity.flMoreApp = Utils.castView(clickView, R.id.flMoreApp, "field 'flMoreApp'", FrameLayout.class);
    moreAppView = clickView;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot run onClick twice, for example starting two payments.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    activity.barSwitch = Utils.findRequiredViewAsType(view, R.id.barSwitch, "field 'barSwitch'", Switch.class);
    activity.bannerMore = Utils.findRequiredViewAsType(view, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    activity.lnMoreApp = Utils.findRequiredViewAsType(view, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
    activity.tvPayMoney = Utils.findRequiredViewAsType(view, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.flVip, "field 'flVip' and method 'onClick'");
    activity.flVip = Utils.castView(clickView, R.id.flVip, "field 'flVip'", FrameLayout.class);
    vipView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.flBanner = Utils.findRequiredViewAsType(view, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    // viewTag is declared as a plain View, so it needs no cast.
    activity.viewTag = Utils.findRequiredView(view, R.id.viewTag, "field 'viewTag'");
    // Views bound only for clicks, starting here, are kept in this binding's own fields so that
    // unbind can reach them.
    clickView = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
    pageBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.flFeedback, "method 'onClick'");
    feedbackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.flScore, "method 'onClick'");
    scoreView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.flInvited, "method 'onClick'");
    invitedView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.flUpdate, "method 'onClick'");
    updateView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.ivClose, "method 'onClick'");
    closeView = clickView;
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
    SettingActivity activity = this.activity;
    // A null activity means the bindings were already cleared, so a second unbind fails before
    // touching any view.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    // Nulling the activity's fields drops its references to views in the layout.
    activity.flMoreApp = null;
    activity.barSwitch = null;
    activity.bannerMore = null;
    activity.lnMoreApp = null;
    activity.tvPayMoney = null;
    activity.flVip = null;
    activity.flBanner = null;
    activity.viewTag = null;

    // Each anonymous listener captures the activity. Removing the listeners keeps the views from
    // holding the activity through them.
    moreAppView.setOnClickListener(null);
    moreAppView = null;

    vipView.setOnClickListener(null);
    vipView = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;

    scoreView.setOnClickListener(null);
    scoreView = null;

    invitedView.setOnClickListener(null);
    invitedView = null;

    updateView.setOnClickListener(null);
    updateView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
