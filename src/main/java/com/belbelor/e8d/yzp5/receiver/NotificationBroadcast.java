/*
 * Turns taps on the custom notification's buttons into one app-wide broadcast. Each PendingIntent
 * built by NotifyService.buildPendingIntent targets this receiver with an action such as
 * notify_smart. onReceive forwards it as an implicit com.notify.broad broadcast whose skip_action
 * extra carries that same action string.
 */
package com.belbelor.e8d.yzp5.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action is dropped, and nothing is forwarded.
        if (action == null) {
            Log.i("NotificationBroadcast", "onReceive: action = null");
            return;
        }
        Intent intent1 = new Intent("com.notify.broad");
        // An action not listed here falls through and still sends com.notify.broad, but without a
        // skip_action extra, so listeners must cope with a missing extra.
        switch (action) {
            case "notify_create":
                Log.i("NotificationBroadcast", "onReceive: notify_create");
                intent1.putExtra("skip_action", "notify_create");
                break;
            case "notify_reset":
                Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                intent1.putExtra("skip_action", "notify_reset");
                break;
            case "notify_sleep":
                Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                intent1.putExtra("skip_action", "notify_sleep");
                break;
            case "notify_long":
                Log.i("NotificationBroadcast", "onReceive: notify_long");
                intent1.putExtra("skip_action", "notify_long");
                break;
            case "notify_smart":
                Log.i("NotificationBroadcast", "onReceive: notify_smart");
                intent1.putExtra("skip_action", "notify_smart");
                break;
            case "notify_power_save":
                Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                intent1.putExtra("skip_action", "notify_power_save");
                break;
        }
        context.sendBroadcast(intent1);
    }
}
