package app.main.util;

import com.fadai.particlesmasher.SmashAnimator;

import per.goweii.anylayer.DialogLayer;

/**
 * The flow argument is not kept, only the dialog is stored.
 */
public class PowerDialogTask extends SmashAnimator.OnAnimatorListener {
    public final DialogLayer dialog;

    public PowerDialogTask(VipTaskFlow flow, DialogLayer dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.dismiss();
    }
}
