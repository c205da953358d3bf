package app.main.util;

import f.f.a.a;

import n.a.a.g_2;

/**
 * The activity argument is not kept, only the dialog is stored.
 */
public class PowerDialogTask extends a.c_2 {
    public final g_2 dialog;

    public PowerDialogTask(VipTaskFlow activity, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.h();
    }
}
