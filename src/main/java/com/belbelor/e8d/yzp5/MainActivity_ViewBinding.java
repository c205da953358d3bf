/*
 * Wires a MainActivity's fields to views found under a root view, routes taps on ten views to its
 * onClick, and undoes all of this in unbind. The constructor looks up each view by id, checks its
 * type and assigns it to the target. For clickable views it also keeps the found view in a field
 * of its own, so that unbind can remove the listener later. Its last step reads two string arrays
 * from the root view's resources into the target. unbind clears the stored target first, so only
 * the first call does the work and any later call throws IllegalStateException.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.wave.MultiWaveHeader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the bound activity; unbind sets it to null, and that null is how a
   * repeat call is detected.
   */
  public MainActivity target;

  /**
   * Each View field below holds a view whose click listener this binder installed, kept so that
   * unbind can detach that listener and drop the reference.
   */
  public View noticeTipView;

  public View batteryHealthView;

  public View earlyAccessView;

  public View brushView;

  public View settingView;

  public View chargingRecordView;

  public View phoneInfoView;

  public View userTimeView;

  public View powerModeView;

  public View fastPowerSavingView;

  /**
   * Runs on the UI thread with the root of the inflated layout. Every lookup is required: Butter
   * Knife's Utils throws IllegalStateException when an id is missing or the view has the wrong
   * class, and it puts the description string, such as "field 'tvBatteryPercent'", into the
   * message so the failing binding can be found.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Plain field bindings: each is found and type-checked in one call, and none gets a listener.
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, R.id.tvBatteryTime, "field 'tvBatteryTime'", TextView.class);
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.ivCharging, "field 'ivCharging'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.chargingProgressBar = Utils.findRequiredViewAsType(source, R.id.chargingProgressBar, "field 'chargingProgressBar'", ProgressBar.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.clDischarging = Utils.findRequiredViewAsType(source, R.id.clDischarging, "field 'clDischarging'", ConstraintLayout.class);
    target.clCharging = Utils.findRequiredViewAsType(source, R.id.clCharging, "field 'clCharging'", ConstraintLayout.class);
    target.waveHeaderCharging = Utils.findRequiredViewAsType(source, R.id.waveHeaderCharging, "field 'waveHeaderCharging'", MultiWaveHeader.class);
    target.tvElectricStatus = Utils.findRequiredViewAsType(source, R.id.tvElectricStatus, "field 'tvElectricStatus'", TextView.class);
    target.chargingProgress = Utils.findRequiredViewAsType(source, R.id.chargingProgress, "field 'chargingProgress'", ProgressBar.class);
    target.tvChargingPercent = Utils.findRequiredViewAsType(source, R.id.tvChargingPercent, "field 'tvChargingPercent'", TextView.class);
    target.tvChargingTime = Utils.findRequiredViewAsType(source, R.id.tvChargingTime, "field 'tvChargingTime'", TextView.class);
    target.ivChargingBattery = Utils.findRequiredViewAsType(source, R.id.ivChargingBattery, "field 'ivChargingBattery'", ImageView.class);
    target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.tvTouchTip = Utils.findRequiredViewAsType(source, R.id.tvTouchTip, "field 'tvTouchTip'", TextView.class);
    target.tvVibrate = Utils.findRequiredViewAsType(source, R.id.tvVibrate, "field 'tvVibrate'", TextView.class);
    target.tvPowerMode = Utils.findRequiredViewAsType(source, R.id.tvPowerMode, "field 'tvPowerMode'", TextView.class);
    // These two ids are bound as TextSwitcher, so the layout must use that class or a subclass at
    // those ids, or the type check throws.
    target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextSwitcher.class);
    target.tvSleepTimeDuration = Utils.findRequiredViewAsType(source, R.id.tvSleepTimeDuration, "field 'tvSleepTimeDuration'", TextSwitcher.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.ivBluetooth, "field 'ivBluetooth'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.ivTouchTip = Utils.findRequiredViewAsType(source, R.id.ivTouchTip, "field 'ivTouchTip'", ImageView.class);
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.ivVibrate, "field 'ivVibrate'", ImageView.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTimeUnit, "field 'tvTimeUnit'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The uncast reference is kept for unbind, and the text "field ... and method"
    // names both uses if the lookup fails.
    View view = Utils.findRequiredView(source, R.id.tvNoticeTip, "field 'tvNoticeTip' and method 'onClick'");
    target.tvNoticeTip = Utils.castView(view, R.id.tvNoticeTip, "field 'tvNoticeTip'", TextView.class);
    noticeTipView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks after one is accepted until
    // a re-enable step posted to the main thread runs. The flag is shared by all such listeners,
    // so a quick double tap, even across two views, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten click targets share the activity's single onClick(View), which has to tell them
        // apart by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tvHealthTitle, "field 'tvHealthTitle'", TextView.class);
    target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tvHealthContent, "field 'tvHealthContent'", TextView.class);
    // viewDiv and viewTag are bound as plain View, so any view class is accepted at those ids.
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
    view = Utils.findRequiredView(source, R.id.tvBatteryHealth, "field 'tvBatteryHealth' and method 'onClick'");
    target.tvBatteryHealth = Utils.castView(view, R.id.tvBatteryHealth, "field 'tvBatteryHealth'", TextView.class);
    batteryHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBatteryHealth = Utils.findRequiredViewAsType(source, R.id.ivBatteryHealth, "field 'ivBatteryHealth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEarlyAccess, "field 'tvEarlyAccess' and method 'onClick'");
    target.tvEarlyAccess = Utils.castView(view, R.id.tvEarlyAccess, "field 'tvEarlyAccess'", TextView.class);
    earlyAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrush, "field 'ivBrush' and method 'onClick'");
    target.ivBrush = Utils.castView(view, R.id.ivBrush, "field 'ivBrush'", ImageView.class);
    brushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.clTopMenu = Utils.findRequiredViewAsType(source, R.id.clTopMenu, "field 'clTopMenu'", ConstraintLayout.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    // From here on the ids are click targets only: no activity field receives them, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnChargingRecord, "method 'onClick'");
    chargingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPhoneInfo, "method 'onClick'");
    phoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUserTime, "method 'onClick'");
    userTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPowerMode, "method 'onClick'");
    powerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastPowerSaving, "method 'onClick'");
    fastPowerSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The string arrays are read once, at bind time, from the root view's context and stored on
    // the target. A missing array id makes getStringArray throw Resources.NotFoundException.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.notice_tip = res.getStringArray(R.array.notice_tip);
    target.health_tip = res.getStringArray(R.array.health_tip);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatteryPercent = null;
    target.tvBatteryTime = null;
    target.ivCharging = null;
    target.progressBar = null;
    target.chargingProgressBar = null;
    target.slidingLayout = null;
    target.clDischarging = null;
    target.clCharging = null;
    target.waveHeaderCharging = null;
    target.tvElectricStatus = null;
    target.chargingProgress = null;
    target.tvChargingPercent = null;
    target.tvChargingTime = null;
    target.ivChargingBattery = null;
    target.tvBluetooth = null;
    target.tvVoice = null;
    target.tvTouchTip = null;
    target.tvVibrate = null;
    target.tvPowerMode = null;
    target.tvBrightnessPercent = null;
    target.tvSleepTimeDuration = null;
    target.ivBluetooth = null;
    target.ivVoice = null;
    target.ivTouchTip = null;
    target.ivVibrate = null;
    target.tvTimeUnit = null;
    target.tvPageTitle = null;
    target.tvNoticeTip = null;
    target.tvHealthTitle = null;
    target.tvHealthContent = null;
    target.viewDiv = null;
    target.tvBatteryHealth = null;
    target.ivBatteryHealth = null;
    target.tvEarlyAccess = null;
    target.ivBrush = null;
    target.lnContent = null;
    target.clTopMenu = null;
    target.flBannerAd = null;
    target.viewTag = null;

    // Each listener is detached before its reference is dropped, because a view that outlives this
    // binder would otherwise still reach the activity through its listener.
    noticeTipView.setOnClickListener(null);
    noticeTipView = null;
    batteryHealthView.setOnClickListener(null);
    batteryHealthView = null;
    earlyAccessView.setOnClickListener(null);
    earlyAccessView = null;
    brushView.setOnClickListener(null);
    brushView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    chargingRecordView.setOnClickListener(null);
    chargingRecordView = null;
    phoneInfoView.setOnClickListener(null);
    phoneInfoView = null;
    userTimeView.setOnClickListener(null);
    userTimeView = null;
    powerModeView.setOnClickListener(null);
    powerModeView = null;
    fastPowerSavingView.setOnClickListener(null);
    fastPowerSavingView = null;
  }
}
