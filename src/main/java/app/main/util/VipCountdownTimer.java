/*
 * Counts down on a VipTaskFlow dialog and rewrites a label with the seconds left. When time runs
 * out, it logs the same event as a tap and starts the step-3 rewarded ad for that dialog through
 * the owner.
 */
package app.main.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.R;

import per.goweii.anylayer.DialogLayer;

public class VipCountdownTimer extends CountDownTimer {
    public final VipTaskFlow owner;
    public final TextView textView;
    public final DialogLayer dialog;

    public VipCountdownTimer(VipTaskFlow owner, long millisInFuture, long countDownInterval, TextView textView, DialogLayer dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        owner.logEvent("023_.2.1.0_ad15");
        VipTaskFlow.runRewardVideo(owner, dialog, 3);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds are whole and rounded down, so a tick with 4,600 ms left shows "4s".
        textView.setText(String.format("%s(%ss)", VipTaskFlow.getActivity(owner).getString(R.string.done_last_task), millisUntilFinished / 1000));
    }
}
