/*
 * Counts down on a dialog's continue button, then starts a reward video through the owning
 * VipTaskFlow. Each tick shows the continue_task label followed by the whole seconds left. On
 * finish it logs one of two events, chosen by type, and passes the dialog and type to
 * runRewardVideo.
 */
package app.main.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.R;

import per.goweii.anylayer.DialogLayer;

public class ContinueCountdownTimer extends CountDownTimer {
    public final VipTaskFlow owner;
    public final TextView countdownText;
    public final int type;
    public final DialogLayer dialog;

    public ContinueCountdownTimer(VipTaskFlow owner, long millisInFuture, long countDownInterval,
                             TextView countdownText, int type, DialogLayer dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.countdownText = countdownText;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label comes from the owner's activity string resources; for example, 7500 ms left
        // shows the label followed by "(7s)".
        countdownText.setText(String.format("%s(%ss)", VipTaskFlow.getActivity(owner).getString(R.string.continue_task), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {

        // Type 2 logs one event; every other value logs the other, so any new type falls into the
        // second branch.
        if (type == 2) {
            owner.logEvent("020_.2.1.0_ad12");
        } else {
            owner.logEvent("023_.2.1.0_ad15");
        }

        VipTaskFlow.runRewardVideo(owner, dialog, type);


    }
}
