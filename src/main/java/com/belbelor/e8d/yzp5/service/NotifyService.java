/*
 * Posts one custom notification whose expanded layout holds five mode buttons and a power-save
 * button, and shows the mode saved under the SPUtils key powerMode with that button's _s image.
 * onStartCommand gates everything on the system write-settings permission. showNotification builds
 * the channel, layout and notification, and buildPendingIntent gives each button a broadcast to
 * NotificationBroadcast, which relays the tap as com.notify.broad. Each call re-posts under
 * notification id 1, so starting the service again refreshes the icons from the stored mode
 * instead of adding a second notification.
 */
package com.belbelor.e8d.yzp5.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

public class NotifyService extends Service {

    /**
     * Binding is not supported; the service works only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 23 and above, the notification is posted only once the user has granted
        // Settings.System write permission; without it the service still starts but posts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                return super.onStartCommand(intent, flags, startId);
            }
        }
        showNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26; re-creating channel "1" on every call keeps the
        // existing channel, and Android then only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            String channelName = "notification channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("notification description");
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(mChannel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification body opens MainActivity; CLEAR_TOP removes activities above an
        // existing MainActivity instead of stacking another copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        // Each button gets its own broadcast; tvPowSave falls to the default branch of
        // buildPendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, buildPendingIntent(this, R.id.ivSmartMode));
        remoteViews.setOnClickPendingIntent(R.id.ivLongMode, buildPendingIntent(this, R.id.ivLongMode));
        remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, buildPendingIntent(this, R.id.ivSleepMode));
        remoteViews.setOnClickPendingIntent(R.id.ivResetMode, buildPendingIntent(this, R.id.ivResetMode));
        remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, buildPendingIntent(this, R.id.ivCreateMode));
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, buildPendingIntent(this, R.id.tvPowSave));
        // When powerMode is empty or absent, nothing is changed, so the layout's own default icons
        // stay.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("powerMode"))) {
            String power = SPUtils.getInstance().getString("powerMode");
            int intPower = -1;
            // The stored text is mapped to 0 to 4; any other text leaves intPower at -1, which
            // matches no case below and also keeps the default icons.
            switch (power) {
                case "0": {
                    intPower = 0;
                    break;
                }
                case "1": {
                    intPower = 1;
                    break;
                }
                case "2": {
                    intPower = 2;
                    break;
                }
                case "3": {
                    intPower = 3;
                    break;
                }
                case "4": {
                    intPower = 4;
                    break;
                }
            }
            // Exactly one button gets its _s image and the other four their _n image. The value
            // equals that button's request code in buildPendingIntent, e.g. "2" marks ivSmartMode,
            // whose code is 2, and "0" marks ivCreateMode.
            switch (intPower) {
                case 0: {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
                    break;
                }
                case 1: {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
                    break;
                }
                case 2: {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
                    break;
                }
                case 3: {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
                    break;
                }
                case 4: {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
                    break;
                }
            }
        }
        // The channel id "1" must match the channel created above, or the notification does not
        // appear on API 26 and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        // Only the expanded view uses the custom layout; the collapsed form uses the standard
        // template.
        builder.setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(R.mipmap.ic_small_logo);
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set, including the results of
        // setAutoCancel and setOngoing, so the notification is treated as ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // The fixed id 1 makes each call replace the previous notification rather than add
        // another.
        manager.notify(1, notification);
    }

    /**
     * The broadcast to NotificationBroadcast for one button, with the action and request code that
     * BaseActivity.buildRemoteViews gives the same button.
     */
    public final PendingIntent buildPendingIntent(Context context, int rid) {
        String action;
        int requestCode;
        // Request codes 0 to 5 are distinct per button, keeping six separate PendingIntents alive
        // at once; FLAG_UPDATE_CURRENT refreshes an existing one in place.
        switch (rid) {
            case R.id.ivCreateMode:
                action = "notify_create";
                requestCode = 0;
                break;
            case R.id.ivResetMode:
                action = "notify_reset";
                requestCode = 1;
                break;
            case R.id.ivSmartMode:
                action = "notify_smart";
                requestCode = 2;
                break;
            case R.id.ivLongMode:
                action = "notify_long";
                requestCode = 3;
                break;
            case R.id.ivSleepMode:
                action = "notify_sleep";
                requestCode = 4;
                break;
            // Any id not listed above, tvPowSave included, yields notify_power_save with request
            // code 5.
            default:
                action = "notify_power_save";
                requestCode = 5;
                break;
        }
        // The explicit component target sends the tap only to NotificationBroadcast, which
        // switches on this action.
        Intent intent = new Intent(context, NotificationBroadcast.class).setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
