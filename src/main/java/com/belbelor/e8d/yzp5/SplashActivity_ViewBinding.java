/*
 * Writes the splash container and skip label into SplashActivity by id, and nulls them on unbind.
 * No click is bound here, because initContent sets the skip listener itself. A second unbind
 * throws.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View view) {
    this.activity = activity;
    activity.splashContainer = Utils.findRequiredViewAsType(view, R.id.splashContainer, "field 'splashContainer'", FrameLayout.class);
    activity.skipView = Utils.findRequiredViewAsType(view, R.id.skipView, "field 'skipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.splashContainer = null;
    activity.skipView = null;
  }
}
