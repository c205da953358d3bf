/*
 * Binds NetWebActivity's title, progress bar and web container by id, and makes the back view,
 * which has no field of its own, call the activity's no-argument onClick through a debounced
 * listener. unbind clears the target first, so a repeat call throws IllegalStateException. It then
 * nulls the three fields and detaches the back listener, so the view no longer refers to the
 * activity.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
  public NetWebActivity target;

  public View backView;

  @UiThread
  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.progressBar = null;
    target.lnWeb = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
