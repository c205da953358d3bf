/*
 * Fills CreateModeActivity's eight view fields from the layout and routes taps on the back view,
 * the sleep-time row and save to its single onClick(View), which tells them apart by id. unbind
 * nulls those fields and detaches the three listeners; it throws if the bindings were already
 * cleared.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateModeActivity_ViewBinding implements Unbinder {
  public CreateModeActivity activity;

  public View backView;

  public View sleepTimeView;

  public View saveView;

  @UiThread
  public CreateModeActivity_ViewBinding(final CreateModeActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws with the quoted field name when the id is missing or the view is not of
    // the given class, so a layout mismatch shows up at bind time.
    activity.seekBrightness = Utils.findRequiredViewAsType(source, R.id.seekBrightness, "field 'seekBrightness'", SeekBar.class);
    activity.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tvBrightness, "field 'tvBrightness'", TextView.class);
    activity.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    activity.rvSleepTime = Utils.findRequiredViewAsType(source, R.id.rvSleepTime, "field 'rvSleepTime'", RecyclerView.class);
    activity.switchBluetooth = Utils.findRequiredViewAsType(source, R.id.switchBluetooth, "field 'switchBluetooth'", Switch.class);
    activity.switchVoice = Utils.findRequiredViewAsType(source, R.id.switchVoice, "field 'switchVoice'", Switch.class);
    activity.switchTouchTip = Utils.findRequiredViewAsType(source, R.id.switchTouchTip, "field 'switchTouchTip'", Switch.class);
    activity.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'switchVibrate'", Switch.class);
    // One debouncing listener is shared by all three views, so rapid repeated taps do not each
    // reach onClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    };
    backView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    backView.setOnClickListener(listener);
    sleepTimeView = Utils.findRequiredView(source, R.id.lnSleepTime, "method 'onClick'");
    sleepTimeView.setOnClickListener(listener);
    saveView = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    saveView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.activity is nulled.
    CreateModeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.seekBrightness = null;
    activity.tvBrightness = null;
    activity.tvSleepTime = null;
    activity.rvSleepTime = null;
    activity.switchBluetooth = null;
    activity.switchVoice = null;
    activity.switchTouchTip = null;
    activity.switchVibrate = null;

    // Removing the listeners stops the views from holding the listener that refers to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    sleepTimeView.setOnClickListener(null);
    sleepTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
