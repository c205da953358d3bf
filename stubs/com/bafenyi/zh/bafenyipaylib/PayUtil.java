// Stand-in for the pay service (no network): it answers unpaid, the success callbacks never run.
// Only a test's own call to setPaidForTest(true) makes it answer paid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    private static boolean paidForTest = false;

    public interface PaySuccessCallback {
        void onSuccess();
    }

    /** For tests only: when true, pay() and checkOrderForHome() run the success callback. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId,
                                         String appSecret, String channelId, String title,
                                         String money, boolean isHome, PaySuccessCallback callback) {
        if (paidForTest) {
            callback.onSuccess();
        }
    }

    public static void pay(Activity activity, String money, PaySuccessCallback callback) {
        if (paidForTest) {
            callback.onSuccess();
        }
    }
}
