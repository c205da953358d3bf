/*
 * Connects UsableTimeActivity to its inflated layout. The constructor looks up the seven text
 * views by id and stores them in the activity's public fields. It also attaches a debounced click
 * listener to the back image that calls the activity's onClick. unbind undoes all of this and may
 * run only once per binding.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsableTimeActivity_ViewBinding implements Unbinder {
  public UsableTimeActivity activity;

  public View backView;

  @UiThread
  public UsableTimeActivity_ViewBinding(UsableTimeActivity activity, View view) {
    this.activity = activity;
    activity.tvPhone = Utils.findRequiredViewAsType(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    activity.tvFourG = Utils.findRequiredViewAsType(view, R.id.tvFourG, "field 'tvFourG'", TextView.class);
    activity.tvWifi = Utils.findRequiredViewAsType(view, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    activity.tvPhoto = Utils.findRequiredViewAsType(view, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    activity.tvMusic = Utils.findRequiredViewAsType(view, R.id.tvMusic, "field 'tvMusic'", TextView.class);
    activity.tvMovie = Utils.findRequiredViewAsType(view, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    activity.tvGame = Utils.findRequiredViewAsType(view, R.id.tvGame, "field 'tvGame'", TextView.class);
    // From here on, view holds the back image rather than the root, so any lookup added below this
    // line would search the wrong tree.
    view = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
    // Kept so unbind can detach the listener, which holds the activity.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null activity means unbind already ran, so a second call throws instead of failing later
    // on backView.
    UsableTimeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tvPhone = null;
    activity.tvFourG = null;
    activity.tvWifi = null;
    activity.tvPhoto = null;
    activity.tvMusic = null;
    activity.tvMovie = null;
    activity.tvGame = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
