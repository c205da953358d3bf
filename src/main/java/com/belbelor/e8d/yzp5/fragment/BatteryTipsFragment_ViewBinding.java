/*
 * Binds BatteryTipsFragment to its inflated view. The constructor looks up the icon, title and
 * content views by id and loads the two tip string arrays from resources. unbind clears the three
 * view fields and the fragment reference, and throws if called a second time.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class BatteryTipsFragment_ViewBinding implements Unbinder {
  public BatteryTipsFragment fragment;

  @UiThread
  public BatteryTipsFragment_ViewBinding(BatteryTipsFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.ivTipIcon, "field 'ivTipIcon'", ImageView.class);
    fragment.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    fragment.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    // The arrays come from the resources of the view's own context rather than the fragment's.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.tipTitle = res.getStringArray(R.array.battery_tip_title);
    fragment.tipNotice = res.getStringArray(R.array.battery_tip_notice);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Only the view fields are cleared. The string arrays stay on the fragment because they hold
    // no view references.
    this.fragment = null;
    fragment.ivTipIcon = null;
    fragment.tvTipTitle = null;
    fragment.tvTipContent = null;
  }
}
