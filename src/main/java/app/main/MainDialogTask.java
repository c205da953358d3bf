package app.main;

import com.belbelor.e8d.yzp5.MainActivity;
import com.fadai.particlesmasher.SmashAnimator;

import per.goweii.anylayer.DialogLayer;

/**
 * When the effect ends, runs the base listener's step first, then dismisses the held dialog.
 */
public class MainDialogTask extends SmashAnimator.OnAnimatorListener {
    public final MainActivity activity;
    public final DialogLayer dialog;
    public MainDialogTask(MainActivity activity, DialogLayer dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.dismiss();
    }
}
