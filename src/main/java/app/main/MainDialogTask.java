package app.main;

import com.belbelor.e8d.yzp5.MainActivity;

import f.f.a.a;

import n.a.a.g_2;

/**
 * Runs a.c_2's base step first, then calls h() on the held dialog.
 */
public class MainDialogTask extends a.c_2 {
    public final MainActivity activity;
    public final g_2 dialog;
    public MainDialogTask(MainActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.h();
    }
}
