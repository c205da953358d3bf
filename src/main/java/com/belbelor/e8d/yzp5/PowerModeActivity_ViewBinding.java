/*
 * Connects the views of the power-mode layout to PowerModeActivity. The constructor finds each
 * required view in source, stores the image, text and frame views into the activity's fields, and
 * attaches click listeners that forward to target.onClick. It keeps its own reference to every
 * clickable view, so unbind can later remove the listeners and clear both sets of fields. The
 * constructor must run before the activity uses its bound fields, and unbind may be called only
 * once.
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

public class PowerModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  public PowerModeActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  public View ivSmartModeView;

  public View ivLongModeView;

  public View ivSleepModeView;

  public View ivResetModeView;

  public View tvCancelView;

  public View lnSmartModeView;

  public View lnLongModeView;

  public View lnSleepModeView;

  public View lnResetModeView;

  public View flCreateModeView;

  public View tvSaveView;

  /**
   * Must be called on the main thread. Each lookup throws if the id is missing from source, or,
   * for fields, if the view has another type. The description text names the field or method in
   * that error.
   */
  @UiThread
  public PowerModeActivity_ViewBinding(PowerModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivSmartMode, "field 'ivSmartMode' and method 'onClick'");
    target.ivSmartMode = Utils.castView(view, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    ivSmartModeView = view;
    // Clicks on any debouncing listener are ignored until the main thread runs the re-enable step
    // posted by the first click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLongMode, "field 'ivLongMode' and method 'onClick'");
    target.ivLongMode = Utils.castView(view, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    ivLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSleepMode, "field 'ivSleepMode' and method 'onClick'");
    target.ivSleepMode = Utils.castView(view, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    ivSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivResetMode, "field 'ivResetMode' and method 'onClick'");
    target.ivResetMode = Utils.castView(view, R.id.ivResetMode, "field 'ivResetMode'", ImageView.class);
    ivResetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four views are fields only and get no listener. The image views above serve both as
    // fields and as click targets.
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    target.tvCreateMode_1 = Utils.findRequiredViewAsType(source, R.id.tvCreateMode_1, "field 'tvCreateMode_1'", TextView.class);
    target.tvCreateMode = Utils.findRequiredViewAsType(source, R.id.tvCreateMode, "field 'tvCreateMode'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    // The remaining seven views have no field in the activity and exist here only as click
    // targets. All of them go to the same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSmartMode, "method 'onClick'");
    lnSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLongMode, "method 'onClick'");
    lnLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSleepMode, "method 'onClick'");
    lnSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnResetMode, "method 'onClick'");
    lnResetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCreateMode, "method 'onClick'");
    flCreateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerModeActivity target = this.target;
    // Clearing target first makes any second call fail here instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches a bound view gets a NullPointerException.
    target.ivSmartMode = null;
    target.ivLongMode = null;
    target.ivSleepMode = null;
    target.ivResetMode = null;
    target.ivCreateMode = null;
    target.tvCreateMode_1 = null;
    target.tvCreateMode = null;
    target.flBannerAd = null;

    // Each listener reaches the activity through the captured target. Detaching the listeners
    // stops the views from referencing it.
    ivSmartModeView.setOnClickListener(null);
    ivSmartModeView = null;
    ivLongModeView.setOnClickListener(null);
    ivLongModeView = null;
    ivSleepModeView.setOnClickListener(null);
    ivSleepModeView = null;
    ivResetModeView.setOnClickListener(null);
    ivResetModeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    lnSmartModeView.setOnClickListener(null);
    lnSmartModeView = null;
    lnLongModeView.setOnClickListener(null);
    lnLongModeView = null;
    lnSleepModeView.setOnClickListener(null);
    lnSleepModeView = null;
    lnResetModeView.setOnClickListener(null);
    lnResetModeView = null;
    flCreateModeView.setOnClickListener(null);
    flCreateModeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
