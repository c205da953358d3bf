/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, assigns the three injected fields, and wires four clickable views to
 * activity.onClick, which tells them apart by view id. unbind undoes this, and it can succeed only
 * once per instance.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** 关于我们 - 关于我们 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity activity;

  public View ivPageBackView;
  public View lnUpdateView;
  public View tvUseTermsView;
  public View tvPrivacyPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
    this.activity = activity;

    // Required lookups fail when the id is missing or, for typed lookups, when the view is of
    // another class. The quoted text names the field or method in that error.
    activity.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    activity.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    activity.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    ivPageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after the last one. Each
    // listener passes the tapped view, so the activity's switch can match its id.
    ivPageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    lnUpdateView = Utils.findRequiredView(source, R.id.lnUpdate, "method 'onClick'");
    lnUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    tvUseTermsView = Utils.findRequiredView(source, R.id.tvUseTerms, "method 'onClick'");
    tvUseTermsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    tvPrivacyPolicyView = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
    tvPrivacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity activity = this.activity;
    // A second call finds the activity already cleared and throws rather than silently doing
    // nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the activity, its fields and each listener leaves the binding holding no reference
    // to the activity or its views.
    this.activity = null;

    activity.tvVersion = null;
    activity.tvAppName = null;
    activity.viewTag = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    lnUpdateView.setOnClickListener(null);
    lnUpdateView = null;
    tvUseTermsView.setOnClickListener(null);
    tvUseTermsView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
