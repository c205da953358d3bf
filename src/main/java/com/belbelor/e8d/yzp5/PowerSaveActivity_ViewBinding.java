/*
 * Wires PowerSaveActivity's layout to its fields and its click handler, in the Butter Knife
 * binding pattern. The constructor looks up each required view by id in the source view, casts it
 * to the field type and writes it into the activity's public fields. The seven clickable views
 * each get a debouncing listener that forwards to target.onClick and are kept in fields here.
 * unbind may run only once after construction: it clears the activity's view fields, detaches
 * every stored listener and drops the references.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class PowerSaveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  public PowerSaveActivity target;

  /**
   * Each view field here keeps a clicked view so unbind can remove its listener; of these seven,
   * only tvOptimizeNow is also a field on the activity.
   */
  public View viewTvOptimizeNow;

  public View viewTvCheckNow;

  public View viewTvDetailInfo;

  public View viewTvSeeNow;

  public View viewIvPageBack1;

  public View viewIvPageBack;

  public View viewIvPageBack2;

  @UiThread
  public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or has another type, so a layout mismatch surfaces at bind time.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
    target.tvAdjustTip = Utils.findRequiredViewAsType(source, R.id.tvAdjustTip, "field 'tvAdjustTip'", TextView.class);
    target.ivPowerMode = Utils.findRequiredViewAsType(source, R.id.ivPowerMode, "field 'ivPowerMode'", ImageView.class);
    target.clAdjust = Utils.findRequiredViewAsType(source, R.id.clAdjust, "field 'clAdjust'", ConstraintLayout.class);
    target.clResult = Utils.findRequiredViewAsType(source, R.id.clResult, "field 'clResult'", LinearLayout.class);
    target.tvIncreaseTime = Utils.findRequiredViewAsType(source, R.id.tvIncreaseTime, "field 'tvIncreaseTime'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.clOptimize = Utils.findRequiredViewAsType(source, R.id.clOptimize, "field 'clOptimize'", ConstraintLayout.class);
    // tvOptimizeNow is both a field and a click source, so it is found once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvOptimizeNow, "field 'tvOptimizeNow' and method 'onClick'");
    target.tvOptimizeNow = Utils.castView(view, R.id.tvOptimizeNow, "field 'tvOptimizeNow'", TextView.class);
    viewTvOptimizeNow = view;
    // DebouncingOnClickListener collapses rapid repeat taps before calling doClick, which hands
    // the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flInitialing = Utils.findRequiredViewAsType(source, R.id.flInitialing, "field 'flInitialing'", FrameLayout.class);
    // Click-only views are found with findRequiredView and never cast, since only their listener
    // is needed.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewIvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckNow, "method 'onClick'");
    viewTvCheckNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeeNow, "method 'onClick'");
    viewTvSeeNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailInfo, "method 'onClick'");
    viewTvDetailInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack1, "method 'onClick'");
    viewIvPageBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack2, "method 'onClick'");
    viewIvPageBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSaveActivity target = this.target;
    // A second unbind fails here instead of working on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null.
    target.progressView = null;
    target.tvAdjustTip = null;
    target.ivPowerMode = null;
    target.clAdjust = null;
    target.clResult = null;
    target.tvIncreaseTime = null;
    target.flBannerAd = null;
    target.clOptimize = null;
    target.tvOptimizeNow = null;
    target.flInitialing = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from its
    // view.
    viewTvOptimizeNow.setOnClickListener(null);
    viewTvOptimizeNow = null;
    viewIvPageBack.setOnClickListener(null);
    viewIvPageBack = null;
    viewTvCheckNow.setOnClickListener(null);
    viewTvCheckNow = null;
    viewTvSeeNow.setOnClickListener(null);
    viewTvSeeNow = null;
    viewTvDetailInfo.setOnClickListener(null);
    viewTvDetailInfo = null;
    viewIvPageBack1.setOnClickListener(null);
    viewIvPageBack1 = null;
    viewIvPageBack2.setOnClickListener(null);
    viewIvPageBack2 = null;
  }
}
