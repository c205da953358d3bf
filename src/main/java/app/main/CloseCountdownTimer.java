/*
 * Counts down before a close button appears. Each tick writes the whole seconds left into a text
 * view with a fixed label. When the timer finishes, that text is hidden and the close image is
 * made visible. The activity reference is stored but not used in this class, and the countdown
 * begins only when a caller calls start().
 */
package app.main;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.MainActivity;

public class CloseCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final TextView countdownText;
    public final ImageView closeView;

    public CloseCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval,
                             TextView countdownText, ImageView closeView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countdownText = countdownText;
        this.closeView = closeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows 4 and any value under 1000 ms
        // shows 0.
        countdownText.setText(String.format("%ss后关闭", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        countdownText.setText(String.format("%ss后关闭", 0));
        // The text is hidden and the close image shown together, so the image takes the
        // countdown's place.
        countdownText.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
    }
}
