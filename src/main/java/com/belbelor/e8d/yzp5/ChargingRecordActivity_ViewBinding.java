/*
 * Ties ChargingRecordActivity's back view to its onClick through a debouncing listener and undoes
 * that in unbind. The constructor must run first, and unbind may run only once, because a second
 * call throws.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChargingRecordActivity_ViewBinding implements Unbinder {
  public ChargingRecordActivity activity;

  public View backView;

  @UiThread
  public ChargingRecordActivity_ViewBinding(final ChargingRecordActivity activity, View source) {
    this.activity = activity;
    // findRequiredView fails with a message naming "method 'onClick'" when the layout has no
    // ivPageBack view.
    backView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;
    // Removing the listener lets the view drop the anonymous listener that holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
