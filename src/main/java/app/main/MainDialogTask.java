package app.main;

import com.belbelor.e8d.yzp5.MainActivity;

import f.f.a.a;

import per.goweii.anylayer.DialogLayer;

/**
 * Runs a.c_2's base step first, then calls h() on the held dialog.
 */
public class MainDialogTask extends a.c_2 {
    public final MainActivity activity;
    public final DialogLayer dialog;
    public MainDialogTask(MainActivity activity, DialogLayer dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.dismiss();
    }
}
