/*
 * Base screen for the app's activities: it inflates the subclass layout, styles the system bars,
 * binds views, opens the default Realm and starts the ad SDK, then hands off to the subclass
 * through initContent. Each instance registers two receivers. One watches battery broadcasts to
 * record when charging started, sample the charging current and log the day as charged. The other
 * reacts to the custom notification's buttons by switching power modes, saving the choice under
 * "powerMode" and posting UpdateMainEvent. Shared notification state lives in remoteViews,
 * notification and notificationManager, and the reward-video flow passes its result from show to
 * close through the rewarded flag.
 */
package com.belbelor.e8d.yzp5;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import app.main.util.PowerModeUtil;
import app.main.util.AppConfig;
import app.main.util.DeviceUtil;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.DialogLayer;

/**
 * Subclasses supply getLayoutId and initContent, and may override the empty hooks
 * onBatteryChanged, onNotifyAction, onAdShown and onRewardClosed to react to events this class
 * already handles.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Created by registerBatteryReceiver and unregistered in onDestroy; it stays null until
     * initBaseView has run, which is why onDestroy checks for null.
     */
    public BatteryReceiver batteryReceiver;
    public NotifyReceiver notifyReceiver;
    /**
     * Replaced in initBaseView by the app name plus "_VIP", so this initial literal only matters
     * before that call.
     */
    public String vipTitle = "\u7535\u6c60\u5bff\u547d\u4e13\u5bb6_VIP";
    /**
     * Reset to false at the start of showRewardVideo and set to true once the ad is shown;
     * onCloseRewardVideo reads it to decide between onRewardClosed and an error toast.
     */
    public boolean rewarded = false;
    /**
     * Opened in initBaseView before initContent, so subclasses and recordChargedToday can use it
     * from then on.
     */
    public Realm realm;
    public String channelId = "Battery_expert_vip";
    /**
     * Holds the most recent dialog from showLoadingDialog so that dismissLoading can close it.
     */
    public DialogLayer loadingDialog;
    /**
     * These three are filled by showNotification and read by NotifyReceiver, which edits
     * remoteViews and re-posts notification under the same id.
     */
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews remoteViews;

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    /**
     * Runs cat as a child process and collects its standard output as text; returns "" when the
     * read or the wait fails.
     */
    public String readBatteryCurrent() {

        Process process = null;
        BufferedReader reader = null;
        try {
            // When the file is missing, cat writes its error to stderr, which is not read here, so
            // the output is empty and the method returns "".
            process = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/BatteryAverageCurrent");
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            int read = 0;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            // Reads in chunks of up to 4096 chars until read returns -1 at end of stream.
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            reader.close();
            // Waits for the child process to exit only after its stdout has been drained, so a
            // full output pipe cannot block it.
            process.waitFor();
            return output.toString();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        return "";
    }


    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initContent(Bundle savedInstanceState);

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Built from the installed app's name at runtime, for example "MyApp" gives "MyApp_VIP".
        vipTitle = AppUtils.getAppName() + "_VIP";
        setContentView(getLayoutId());
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Both bar settings come from overridable hooks, which return true by default, so a
        // subclass can opt out of system-window fitting or dark status-bar text.
        immersionBar.fitsSystemWindows(isTransparentBar());
        immersionBar.statusBarDarkFont(shouldUseImmersiveBar());
        immersionBar.navigationBarColor(android.R.color.black);
        immersionBar.init();
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // Called after view binding and Realm setup, so subclass code can use both.
        initContent(savedInstanceState);
        getSwipeBackLayout();

        // The notification is posted only on API 23 and above, only when the app may write system
        // settings, and only when the "openBar" preference is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this) && SPUtils.getInstance().getBoolean("openBar", false)) {
            showNotification();
        }

        // Every BaseActivity instance registers its own pair of receivers, so with two screens
        // alive each broadcast is handled twice.
        registerBatteryReceiver();
        registerNotifyReceiver();
        // The ad SDK is initialised on every screen creation, using the app name plus "_android"
        // and the JSON from AppConfig.
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AppConfig.getAdConfigJson(),
                false);
    }

    /**
     * Builds a fresh RemoteViews, stores it in the remoteViews field and returns the same object,
     * so later icon edits by NotifyReceiver act on the view passed to the notification builder.
     */
    public final RemoteViews buildRemoteViews() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify);

        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, AppConfig.getRoundIconRes());


        String powerMode = SPUtils.getInstance().getString("powerMode", "");
        // remoteViews was just assigned, so this always resets all five mode icons to their normal
        // state before one is marked as selected.
        resetNotifyIcons();

        // The stored mode picks the selected icon, for example "3" highlights the long-mode icon
        // and leaves the other four normal; an empty or unknown value leaves all five normal.
        switch (powerMode) {
            case "0":
                remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);

                break;
            case "1":
                remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);

                break;
            case "2":
                remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);

                break;
            case "3":
                remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);

                break;
            case "4":
                remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);

                break;
            default:
                break;
        }


        // Each button gets its own broadcast to NotificationBroadcast with a distinct action and
        // request code; FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this
        // intent's extras.
        Intent notifyIntent10 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent10.setAction("notify_power_save");
        PendingIntent pendingIntent10 = PendingIntent.getBroadcast(BaseActivity.this, 5, notifyIntent10, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, pendingIntent10);

        Intent notifyIntent5 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent5.setAction("notify_create");
        PendingIntent pendingIntent5 = PendingIntent.getBroadcast(BaseActivity.this, 0, notifyIntent5, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, pendingIntent5);

        Intent notifyIntent2 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent2.setAction("notify_smart");
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(BaseActivity.this, 2, notifyIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, pendingIntent2);

        Intent notifyIntent3 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent3.setAction("notify_long");
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(BaseActivity.this, 3, notifyIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivLongMode, pendingIntent3);

        Intent notifyIntent4 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent4.setAction("notify_sleep");
        PendingIntent pendingIntent4 = PendingIntent.getBroadcast(BaseActivity.this, 4, notifyIntent4, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, pendingIntent4);

        Intent notifyIntent7 = new Intent(BaseActivity.this, NotificationBroadcast.class);
        notifyIntent7.setAction("notify_reset");
        PendingIntent pendingIntent7 = PendingIntent.getBroadcast(BaseActivity.this, 1, notifyIntent7, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivResetMode, pendingIntent7);

        return remoteViews;

    }

    /**
     * Creates the channel when needed, builds the notification from buildRemoteViews and posts it
     * under id 1; it returns quietly when the notification service is unavailable.
     */
    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (null == notificationManager) {
            return;
        }
        // 适配版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This local id "1" is also the channel passed to the builder below; on API 26 and
            // above a notification whose channel was never created is not shown.
            String channelId = "1";
            String channelName = "notification channel";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // 设置描述
            channel.setDescription("notification description");
            channel.setLightColor(Color.RED);

            channel.enableVibration(false);
            // Together with the null sound below, this keeps the channel silent and without
            // vibration.
            channel.setVibrationPattern(new long[]{0});

            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tapping the notification body opens MainActivity, with FLAG_ACTIVITY_CLEAR_TOP removing
        // any activities above an existing instance.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        // The same RemoteViews serves as the content, custom content and big content view.
        RemoteViews remoteViews = buildRemoteViews();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setAutoCancel(false)
                // 点击通知的意图
                .setContentIntent(pendingIntent)
                // 发送通知的时间
                .setWhen(System.currentTimeMillis())
                // 发送通知是否为持续性的
                .setOngoing(false)
                // 只有第一次发送有震动声音等。
                .setOnlyAlertOnce(true)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                // 大视图
                .setCustomBigContentView(remoteViews)
                // 小图标
                .setSmallIcon(AppConfig.getRoundIconRes());
        this.notification = builder.build();
        // Assigning the field replaces every flag the builder set, so the notification ends up
        // ongoing even though the builder was given setOngoing(false).
        this.notification.flags = Notification.FLAG_ONGOING_EVENT;


        // Id 1 is reused by NotifyReceiver, so each re-post replaces this notification instead of
        // adding another.
        notificationManager.notify(1, notification);

    }


    /**
     * Hook read in initBaseView for the status-bar text colour; true requests dark text.
     */
    public boolean shouldUseImmersiveBar() {
        return true;
    }

    /**
     * Hook read in initBaseView for fitsSystemWindows.
     */
    public boolean isTransparentBar() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only what registerBatteryReceiver and registerNotifyReceiver created, so a
        // screen destroyed before initBaseView does not unregister a receiver it never registered.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }

        BFYAdMethod.onDestroy();
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so BatteryReceiver gets the current battery
     * state right after registration as well as each later change.
     */
    public final void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }

    public final void registerNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.notify.broad");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app or by the
        // system.
        ContextCompat.registerReceiver(this, notifyReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Adds one ChargedRealm row for the current day unless a row with that date exists, so
     * repeated charging broadcasts leave at most one row per day from this method.
     */
    public final void recordChargedToday() {
        // The date key is eight digits in year, month, day order, in the device's default time
        // zone.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        RealmQuery query = realm.where(ChargedRealm.class);
        query.equalTo("chargedDate", today);
        RealmResults all = query.findAll();
        if (all != null && all.size() > 0) {
            return;
        }
        realm.beginTransaction();
        ChargedRealm record = realm.createObject(ChargedRealm.class);
        record.realmSet$chargedDate(today);
        // The count is always 1 here; this method never increments an existing row.
        record.realmSet$count(1);
        realm.commitTransaction();
    }

    /**
     * Puts all five mode icons back to their normal images; it does nothing before
     * buildRemoteViews has created the views.
     */
    public void resetNotifyIcons() {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
        remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
    }


    /**
     * Inner class so it can reach the activity's Realm, current-reading helper and
     * onBatteryChanged hook.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Converts the raw level to a percentage, for example rawLevel 45 with scale 100
                // gives 45 and rawLevel 3 with scale 4 gives 75, with integer division rounding
                // down.
                int level = (rawLevel * 100) / scale;
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        MyApplication.currentSamples.clear();
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // Only the first charging broadcast after a reset stores the level and
                        // time, so these keys mark where the current charging session began.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {
                            SPUtils.getInstance().put("batteryPercent", String.valueOf(level));
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());

                        }
                        // Called on every charging or full broadcast, but recordChargedToday adds
                        // at most one row per day.
                        recordCharged(BaseActivity.this);
                        if (!TextUtils.isEmpty(readBatteryCurrent())) {
                            // At most five current samples are kept in MyApplication.currentSamples.
                            // Further readings are dropped until a discharging, not-charging or
                            // unknown status clears the list.
                            if (MyApplication.currentSamples.size() < 5) {

                                // The file is read a second time here, and quotes and newlines are
                                // stripped before parsing.
                                String replace = readBatteryCurrent().replace("\"", "");
                                replace = replace.replace("\n", "");
                                // 电流值可能带负号
                                if (replace.charAt(0) == '-') {
                                    // For example "-350" drops its sign to give "350", which is
                                    // parsed to 350 and stored as -350.
                                    String s1 = replace.substring(1);
                                    Integer integer = Integer.valueOf(s1);

                                    int i = 0 - integer;
                                    MyApplication.currentSamples.add(i);
                                } else {
                                    MyApplication.currentSamples.add(Integer.valueOf(replace));
                                }
                            }
                        }

                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        // Leaving the charger clears the session start and the current samples, so
                        // the next charging period starts fresh.
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        MyApplication.currentSamples.clear();
                        break;
                    default:
                        break;
                }

            }

            // Reached for every broadcast with a non-null action, whatever the status, so
            // subclasses see all battery updates.
            onBatteryChanged(intent);
        }
    }

    /**
     * Handles "com.notify.broad" broadcasts whose "skip_action" extra names the button, using the
     * same action names that buildRemoteViews sets on the notification buttons.
     */
    public class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.notify.broad")) {
                String skipAction = intent.getStringExtra("skip_action");
                if (null == skipAction) {
                    return;
                }
                // The subclass hook runs before the built-in handling, including for the cases
                // below that return early.
                onNotifyAction(skipAction);

                switch (skipAction) {
                    case "notify_power_save":
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        // The status bar is collapsed before the power-save screen opens; if that
                        // screen is already on top, the case returns without re-posting the
                        // notification.
                        PowerModeUtil.collapseStatusBar(BaseActivity.this);

                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) {

                            return;
                        }
                        // FLAG_ACTIVITY_NEW_TASK is added because this receiver starts the
                        // activity from a broadcast callback.
                        startActivity(new Intent(BaseActivity.this, PowerSaveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        resetNotifyIcons();

                        // This case marks the long-mode icon as selected and applies power-save
                        // mode, but it writes no powerMode value and posts no UpdateMainEvent.
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }
                        int brightness = DeviceUtil.getScreenBrightness(BaseActivity.this);
                        PowerModeUtil.applyPowerSaveMode(brightness, BaseActivity.this);


                        break;
                    case "notify_create":
                        Log.i("NotificationBroadcast", "onReceive: notify_create");


                        PowerModeUtil.collapseStatusBar(BaseActivity.this);

                        if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {

                            return;
                        }

                        startActivity(new Intent(BaseActivity.this, CreateModeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Posted only when the create-mode screen was not already on top; the
                        // activity start and this event both run before the break.
                        EventBus.getDefault().post(new UpdateMainEvent(0));

                        break;
                    case "notify_smart":
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");
                        resetNotifyIcons();

                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                        }

                        // Persisting the mode lets buildRemoteViews restore the selected icon the
                        // next time the notification is built.
                        SPUtils.getInstance().put("powerMode", "2");
                        int screenBrightness = DeviceUtil.getScreenBrightness(BaseActivity.this);
                        PowerModeUtil.applyBalancedMode(screenBrightness, BaseActivity.this);

                        EventBus.getDefault().post(new UpdateMainEvent(2));

                        break;
                    case "notify_long":
                        Log.i("NotificationBroadcast", "onReceive: notify_long");
                        resetNotifyIcons();

                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }

                        // Writes the same code that the UpdateMainEvent below carries, and that
                        // buildRemoteViews maps back to the long-mode icon.
                        SPUtils.getInstance().put("powerMode", "3");
                        int longBrightness = DeviceUtil.getScreenBrightness(BaseActivity.this);
                        PowerModeUtil.applyPowerSaveMode(longBrightness, BaseActivity.this);

                        EventBus.getDefault().post(new UpdateMainEvent(3));

                        break;
                    case "notify_sleep":
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");

                        resetNotifyIcons();

                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                        }

                        // Mode "4" uses the strongest saving profile and maps to the sleep icon in
                        // buildRemoteViews.
                        SPUtils.getInstance().put("powerMode", "4");
                        int sleepBrightness = DeviceUtil.getScreenBrightness(BaseActivity.this);
                        PowerModeUtil.applyUltraSaveMode(sleepBrightness, BaseActivity.this);

                        EventBus.getDefault().post(new UpdateMainEvent(4));

                        break;
                    case "notify_reset":
                        Log.i("NotificationBroadcast", "onReceive: notify_reset");
                        resetNotifyIcons();

                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                        }
                        // Reset mode restores settings through PowerModeUtil without reading the
                        // screen brightness first.
                        SPUtils.getInstance().put("powerMode", "1");
                        PowerModeUtil.restoreResetMode(BaseActivity.this);
                        EventBus.getDefault().post(new UpdateMainEvent(1));

                        break;

                    default:
                }


                // Re-posts under id 1 so the shown notification is replaced; nothing is posted
                // when showNotification has not run in this activity.
                if (null != notificationManager && null != notification) {
                    notificationManager.notify(1, notification);
                }
            }

        }
    }

    /**
     * Empty hook; subclasses receive every non-null skip_action before the built-in handling runs.
     */
    public void onNotifyAction(String skipAction) {

    }

    @Override
    public void onPrepareCreate() {

    }

    /**
     * Static wrappers let the anonymous and inner classes reach instance state through an explicit
     * activity reference.
     */
    public static void recordCharged(BaseActivity activity) {
        activity.recordChargedToday();
    }

    public static boolean isRewarded(BaseActivity activity) {
        return activity.rewarded;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setRewarded(BaseActivity activity, boolean rewarded) {
        activity.rewarded = rewarded;
        return rewarded;
    }

    /**
     * Shows the view when the remote "PrivacyPolicy" value differs from the stored one, for
     * example remote "b" against stored "a"; with nothing stored, the stored side reads
     * "default_value", so the view is shown unless the remote value is exactly that.
     */
    public void privacyPolicyShowState(View linearLayout) {
        String value = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        if (!value.equals(SPUtils.getInstance().getString("PrivacyPolicy",
                "default_value"))) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }


    public void showBannerAd(FrameLayout bannerLayout) {

        // The banner loads only while the unlock check fails and the SDK reports that ads may be
        // shown; otherwise the container is hidden.
        if (!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState()) {
            BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",
                    ""), bannerLayout);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    public void reportEvent(String id) {
        if (null == id) {
            return;
        }
        // The id is passed as both the event id and its label.
        MobclickAgent.onEvent(this, id, id);
    }

    /**
     * A modal dialog that back and outside taps cannot dismiss; either button records
     * "isRefusePermission" as true.
     */
    public void showPermissionDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_permission);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setBackCancelable(false);
        dialog.setOutsideCancelable(false);
        dialog.onClick(R.id.tvOpenPermission, (layer, view) -> {
            SPUtils.getInstance().put("isRefusePermission", true);
            // 魅族系统跳转自带的权限管理页
            if (RomUtils.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", getPackageName());
                startActivity(intent);
                layer.dismiss();
                return;
            }
            try {
                // Opens the write-settings page for this package; a failed start is only printed,
                // and the dialog is dismissed in both cases.
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            layer.dismiss();
        });
        dialog.onClickToDismiss(R.id.tvClose, (layer, view) -> SPUtils.getInstance().put("isRefusePermission", true));
        dialog.show();
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so dismissLoading can close only
     * the latest one.
     */
    public void showLoadingDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_loading);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(getResources().getColor(R.color.bg_90000));
        dialog.bindView(holder -> {
            ImageView ivLoading = holder.getView(R.id.ivLoading);
            // Relative to itself, the spinner rotates around its own centre, a full turn every
            // 1000 ms, without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog = dialog;
        dialog.show();
    }

    public void onBatteryChanged(Intent intent) {
    }

    /**
     * Safe to call repeatedly; the three reward callbacks each schedule it, and it does nothing
     * once the dialog is hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();

        }
    }

    @Override
    public void initAnylayerShow() {

    }

    public void showRewardVideo(int type) {
        // Cleared before each request so that onCloseRewardVideo judges only this ad.
        rewarded = false;
        showLoadingDialog();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onShowRewardVideo() {
                        // The subclass hook gets the same type that was passed to showRewardVideo.
                        onAdShown(type);
                        Log.i("4564561", "onShowRewardVideo: ");
                        // The loading dialog is closed 300 ms later on the thread's looper rather
                        // than immediately.
                        new Handler().postDelayed(() -> {
                            dismissLoading();
                        }, 300);
                        // The reward counts as earned as soon as the ad is shown; onGetReward
                        // below has an empty body and takes no part in it.
                        setRewarded(BaseActivity.this, true);

                        // Type 1 and type 2 each report their own analytics event; type 0 and any
                        // other value report nothing.
                        switch (type) {
                            case 0:
                                break;
                            case 1:
                                reportEvent("005_.2.0.0_ad5");
                                break;
                            case 2:
                                reportEvent("002_.2.0.0_ad2");
                                break;
                        }
                    }

                    @Override
                    public void onErrorRewardVideo(boolean isError, String adType,
                                                   int thirdErrorType,
                                                   boolean isEnd) {
                        Log.i("4564561", "onErrorRewardVideo: " + thirdErrorType + "   " +
                                adType);
                        new Handler().postDelayed(() -> {
                            dismissLoading();
                        }, 300);
                        // Only real errors are reported; with isError false, the callback just
                        // closes the loading dialog.
                        if (!isError) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        // The map key depends on the ad network, for example adType "tt" with code
                        // 5 gives {"chuanshanjia": "5"}, and any other adType uses the
                        // "youlianghui" key.
                        map.put(adType.equals("tt") ? "chuanshanjia" :
                                "youlianghui", String.valueOf(thirdErrorType));
                        MobclickAgent.onEventObject(BaseActivity.this, "ad_error", map);


                    }

                    @Override
                    public void onGetReward(boolean success, int type, String rewardName,
                                            int rewardAmount, String extra) {

                    }

                    @Override
                    public void onCloseRewardVideo(boolean completed) {
                        //视频播放结束或达到奖励时机，提示用户
                        Log.i("4564561", "onCloseRewardVideo: " + completed);
                        new Handler().postDelayed(() -> {
                            dismissLoading();
                        }, 300);
                        // Reaching this branch means onShowRewardVideo never set the flag for this
                        // request.
                        if (!isRewarded(BaseActivity.this)) {
                            ToastUtils.showShort(R.string.toast_ad_error);
                            return;
                        }

                        // The subclass handles the reward here, with the type captured when
                        // showRewardVideo was called.
                        onRewardClosed(type);
                    }
                }
        );
    }

    /**
     * Empty hook, called when the reward video starts showing.
     */
    public void onAdShown(int from) {

    }

    /**
     * Empty hook, called on close only when the rewarded flag was set for this request.
     */
    public void onRewardClosed(int from) {

    }

}
