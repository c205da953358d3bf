// Replacement for com.blankj.utilcode.util.ToastUtils (the member the app calls): a short toast
// on the application context.
package com.blankj.utilcode.util;

import android.widget.Toast;

import f.b.a.a.u;

public final class ToastUtils {

    public static void r(int resId) {
        Toast.makeText(u.a(), resId, Toast.LENGTH_SHORT).show();
    }
}
