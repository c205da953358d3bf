/*
 * Attaches a BatteryHealthActivity to its inflated views. The constructor looks up each view by
 * id, stores it in the matching activity field, and routes taps on the back and question icons to
 * activity.onClick. unbind reverses this once, nulling the fields and detaching both listeners;
 * the two view references are kept so those listeners can be removed.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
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

public class BatteryHealthActivity_ViewBinding implements Unbinder {
  public BatteryHealthActivity activity;

  public View viewPageBack;

  public View viewQuestion;

  @UiThread
  public BatteryHealthActivity_ViewBinding(final BatteryHealthActivity activity, View source) {
    // Kept so unbind can clear the same activity's fields; null marks the bindings as already
    // cleared.
    this.activity = activity;

    View view;
    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so the layout and the fields must stay in step.
    activity.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    activity.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
    activity.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tvEstimate, "field 'tvEstimate'", TextView.class);
    activity.tvCharging = Utils.findRequiredViewAsType(source, R.id.tvCharging, "field 'tvCharging'", TextView.class);
    activity.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    activity.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    activity.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    activity.clBatteryHealth = Utils.findRequiredViewAsType(source, R.id.clBatteryHealth, "field 'clBatteryHealth'", ConstraintLayout.class);
    activity.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageView.class);
    activity.lnChargingNumber = Utils.findRequiredViewAsType(source, R.id.lnChargingNumber, "field 'lnChargingNumber'", LinearLayout.class);
    activity.tvDischarging = Utils.findRequiredViewAsType(source, R.id.tvDischarging, "field 'tvDischarging'", TextView.class);
    activity.tvOldPercent = Utils.findRequiredViewAsType(source, R.id.tvOldPercent, "field 'tvOldPercent'", TextView.class);
    activity.tvNewPercent = Utils.findRequiredViewAsType(source, R.id.tvNewPercent, "field 'tvNewPercent'", TextView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    activity.clDetecting = Utils.findRequiredViewAsType(source, R.id.clDetecting, "field 'clDetecting'", ConstraintLayout.class);
    activity.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
    activity.ivPowerMode = Utils.findRequiredViewAsType(source, R.id.ivPowerMode, "field 'ivPowerMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    // The debouncing listener drops taps that follow the first one in quick succession, so a
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryHealthActivity activity = this.activity;
    // A second unbind throws instead of nulling twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvBatteryStatus = null;
    activity.tvHealth = null;
    activity.tvEstimate = null;
    activity.tvCharging = null;
    activity.tvOriginal = null;
    activity.tvVoltage = null;
    activity.tvTemperature = null;
    activity.clBatteryHealth = null;
    activity.ivShadow = null;
    activity.lnChargingNumber = null;
    activity.tvDischarging = null;
    activity.tvOldPercent = null;
    activity.tvNewPercent = null;
    activity.tvTip = null;
    activity.clDetecting = null;
    activity.progressView = null;
    activity.ivPowerMode = null;

    // Listeners are detached so the views no longer call back into the activity.
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
