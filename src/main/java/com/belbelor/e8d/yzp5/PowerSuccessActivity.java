/*
 * Shows the outcome of switching to one of five power modes and applies that mode's settings.
 * initContent records the screen brightness before any change and schedules initMode 300 ms later.
 * initMode reads the currentMode extra, highlights the matching notification icon, applies the
 * mode through PowerModeUtil or a saved custom profile, and sets the success image and text.
 * Leaving always goes through returnToMain, either directly or, when ads are shown, after a
 * full-screen video closes or fails.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import app.main.util.PowerModeUtil;
import app.main.util.DeviceUtil;

public class PowerSuccessActivity extends BaseActivity {

    @BindView(R.id.ivMode)
    public ImageView ivMode;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    @BindView(R.id.tvMode)
    public TextView tvMode;

    /**
     * Brightness read in initContent before initMode runs, passed as the baseline to the
     * PowerModeUtil apply methods.
     */
    public int originalBrightness;

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_success;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        originalBrightness = DeviceUtil.getScreenBrightness(this);

        getSwipeBackLayout().setEnableGesture(false);

        // initMode runs 300 ms later on this thread's looper; the banner ad request is made before
        // it.
        new Handler().postDelayed(this::initMode, 300);

        showBannerAd(flBannerAd);
    }

    @OnClick({R.id.ivPageBack, R.id.tvKnow})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no break, so after returnToMain it continues into the tvKnow branch,
            // which either calls returnToMain again or shows the video ad.
            case R.id.ivPageBack:
                returnToMain();
                //不中断，继续走广告逻辑
            case R.id.tvKnow:
                // The ad is skipped when PowerModeUtil reports unlocked or when ad display is off.
                if (PowerModeUtil.isUnlocked() || !BFYMethod.isShowAdState()) {
                    returnToMain();
                    break;
                }
                // A loading dialog covers the wait; both the close and the error callbacks go to
                // onAdFinished, so the main screen opens whether or not the video plays.
                showLoadingDialog();
                BFYAdMethod.showFullScreenVideoAd(PowerSuccessActivity.this, BFYConfig.getOtherParamsForKey("adJson",""), new FullScreenVideoAdCallback() {

                    @Override
                    public void OnClose() {
                        onAdFinished(PowerSuccessActivity.this);
                    }

                    @Override
                    public void error(boolean isClicked, String message, int entrance) {
                        onAdFinished(PowerSuccessActivity.this);
                    }

                    @Override
                    public void onRewardSuccessShow() {

                    }
                });
                break;
        }
    }

    public final void initMode() {
        // A missing extra gives 0, the custom mode; values outside 0 to 4 change nothing and leave
        // the image and text as laid out.
        int mode = getIntent().getIntExtra("currentMode", 0);
        switch (mode) {
            case 0:
                // Every case resets the notification icons, highlights its own, reposts
                // notification id 1 if present, then applies its mode and sets the success image
                // and text.
                resetNotifyIcons();
                //修改通知栏里的图片
                if (remoteViews != null) {
                    remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
                }
                //更新通知栏内容
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
                ivMode.setImageResource(R.mipmap.ic_create_success);
                tvMode.setText(String.format("%s%s", getString(R.string.opened), getString(R.string.create_mode)));
                String m = SPUtils.getInstance().getString("createMode", "");
                // The settings are parsed from the JSON stored under createMode; with none saved
                // Gson gives null and no setting is changed.
                PowerMode powerMode = new Gson().fromJson(m, PowerMode.class);
                if (powerMode == null) {
                    break;
                }
                // Manual mode is set before the stored level, since in automatic mode the system
                // sets brightness itself.
                DeviceUtil.setBrightnessMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                DeviceUtil.setScreenBrightness(this, powerMode.brightness);
                Log.i("faewfaewf", "initMode: " + m);
                // dormant is divided by 1000 before it is passed, so 30000 passes 30.
                DeviceUtil.setScreenOffTimeout(this, powerMode.dormant / 1000);
                DeviceUtil.setTouchSound(this, powerMode.touchVoice);
                DeviceUtil.setHapticFeedback(this, powerMode.touchVibrate);
                // Silent mode is turned on exactly when the saved profile did not record a normal
                // ringer.
                DeviceUtil.setSilentMode(this, !powerMode.isRingerNormal);
                if (powerMode.bluetoothOpen) {
                    DeviceUtil.enableBluetooth();
                } else {
                    DeviceUtil.disableBluetooth();
                }
                break;
            case 4://睡眠
                resetNotifyIcons();
                //修改通知栏里的图片
                if (remoteViews != null) {
                    remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                //更新通知栏内容
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
                PowerModeUtil.applyUltraSaveMode(originalBrightness, PowerSuccessActivity.this);
                ivMode.setImageResource(R.mipmap.ic_sleep_success);
                tvMode.setText(String.format("%s%s", getString(R.string.opened), getString(R.string.sleep_mode)));
                break;
            case 3://节电    
                resetNotifyIcons();
                //修改通知栏里的图片
                if (remoteViews != null) {
                    remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                //更新通知栏内容
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
                PowerModeUtil.applyPowerSaveMode(originalBrightness, PowerSuccessActivity.this);
                ivMode.setImageResource(R.mipmap.ic_long_success);
                tvMode.setText(String.format("%s%s", getString(R.string.opened), getString(R.string.long_mode)));
                break;
            case 2://智能
                resetNotifyIcons();
                //修改通知栏里的图片
                if (remoteViews != null) {
                    remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                //更新通知栏内容
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
                PowerModeUtil.applyBalancedMode(originalBrightness, PowerSuccessActivity.this);
                ivMode.setImageResource(R.mipmap.ic_smart_success);
                tvMode.setText(String.format("%s%s", getString(R.string.opened), getString(R.string.smart_mode)));
                break;
            case 1://重置
                resetNotifyIcons();
                //修改通知栏里的图片
                if (remoteViews != null) {
                    remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                //更新通知栏内容
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
                // Reset mode needs no brightness baseline; restoreResetMode takes only the
                // activity.
                PowerModeUtil.restoreResetMode(PowerSuccessActivity.this);
                ivMode.setImageResource(R.mipmap.ic_reset_success);
                tvMode.setText(String.format("%s%s", getString(R.string.opened), getString(R.string.reset_mode)));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }


    /**
     * CLEAR_TOP closes any activities above an existing MainActivity in the task and delivers this
     * intent to it with isChange true; this activity finishes either way.
     */
    public final void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isChange", true);
        startActivity(intent);
        finish();
    }

    /**
     * Static entry used by the ad callbacks, which pass the activity explicitly; it only returns
     * to the main screen.
     */
    public static void onAdFinished(PowerSuccessActivity activity) {
        activity.returnToMain();
    }

}
