package app.main.util;

import f.f.a.a;

import per.goweii.anylayer.DialogLayer;

/**
 * The activity argument is not kept, only the dialog is stored.
 */
public class PowerDialogTask extends a.c_2 {
    public final DialogLayer dialog;

    public PowerDialogTask(VipTaskFlow activity, DialogLayer dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.dismiss();
    }
}
