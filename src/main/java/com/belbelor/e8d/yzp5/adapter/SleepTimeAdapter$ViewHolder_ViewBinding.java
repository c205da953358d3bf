/*
 * Fills a SleepTimeAdapter.ViewHolder's divider and time text fields from an item view, and clears
 * them on unbind. Each holder gets one binding, and unbinding it twice throws
 * IllegalStateException.
 */
package com.belbelor.e8d.yzp5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class SleepTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SleepTimeAdapter.ViewHolder holder;

  @UiThread
  public SleepTimeAdapter$ViewHolder_ViewBinding(SleepTimeAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    holder.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    holder.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder reference first makes any later unbind call hit the check above.
    this.holder = null;
    holder.tvSleepTime = null;
    holder.viewDiv = null;
  }
}
