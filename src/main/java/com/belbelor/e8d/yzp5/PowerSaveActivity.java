/*
 * Runs an animated, timed sequence that switches the device into a power-saving setup, then shows
 * an estimate of the extra usage time gained. initContent starts the rotating icon and
 * startAdjustMode. That method's background thread advances the ring progress by 0.25 every 20 ms
 * and posts each value to the UI thread, which applies one setting at fixed percentages. At 99 or
 * above it swaps in the result panel and registers IncreaseTimeReceiver. A reward video from the
 * optimize button reruns the sequence with alternate tip texts, and onStop applies everything at
 * once if the user leaves midway.
 */
package com.belbelor.e8d.yzp5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.blankj.utilcode.util.SPUtils;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import app.main.util.PowerModeUtil;
import app.main.util.PowerProfileUtil;
import app.main.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class PowerSaveActivity extends BaseActivity {

    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.ivPowerMode)
    public ImageView ivPowerMode;
    @BindView(R.id.tvAdjustTip)
    public TextView tvAdjustTip;
    @BindView(R.id.clOptimize)
    public ConstraintLayout clOptimize;
    @BindView(R.id.clAdjust)
    public ConstraintLayout clAdjust;
    @BindView(R.id.clResult)
    public LinearLayout clResult;

    /**
     * Recreated by each startRotateAnimation call; the finishing step and onStop cancel whichever
     * instance is current.
     */
    public RotateAnimation rotateAnimation;
    /**
     * Baseline in minutes from the launching intent, 0 if absent; IncreaseTimeReceiver subtracts
     * it from its own minute estimate to get the gain.
     */
    public int timeValue;
    @BindView(R.id.tvIncreaseTime)
    public TextView tvIncreaseTime;
    /**
     * Set in onPause and read only through isPaused, which the adjust loop logs.
     */
    public boolean paused;
    @BindView(R.id.tvOptimizeNow)
    public TextView tvOptimizeNow;
    @BindView(R.id.flInitialing)
    public FrameLayout flInitialing;

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_save;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Swipe-back stays off while the sequence runs; the step at 99 percent turns it back on.
        getSwipeBackLayout().setEnableGesture(false);

        timeValue = getIntent().getIntExtra("timeValue", 0);

        Log.i("622603", "initView: " + timeValue);

        // The screen is kept on so display timeout does not interrupt the sequence, which needs
        // 400 steps of 20 ms, about 8 s.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        showBannerAd(flBannerAd);

        // Only the adjust panel starts visible, and the worker loop in startAdjustMode keeps
        // running only while clAdjust stays visible.
        clAdjust.setVisibility(View.VISIBLE);
        clOptimize.setVisibility(View.GONE);
        flInitialing.setVisibility(View.GONE);
        startRotateAnimation();
        startAdjustMode(true);


    }

    /**
     * Every click first posts UpdateMainEvent(3); the three back buttons post it a second time
     * before finishing.
     */
    @OnClick({R.id.ivPageBack, R.id.tvOptimizeNow, R.id.tvSeeNow, R.id.tvCheckNow, R.id.tvDetailInfo, R.id.ivPageBack1, R.id.ivPageBack2})
    public void onClick(View view) {
        EventBus.getDefault().post(new UpdateMainEvent(3));

        switch (view.getId()) {
            case R.id.ivPageBack1:
            case R.id.ivPageBack:
            case R.id.ivPageBack2:
                EventBus.getDefault().post(new UpdateMainEvent(3));
                finish();
                break;
            case R.id.tvOptimizeNow:
                // Only this button leads to showRewardVideo; onRewardClosed below reruns the
                // sequence with first = false.
                showRewardVideo(0);
                break;
            case R.id.tvSeeNow:
                startActivity(new Intent(this, ChargingRecordActivity.class));
                break;
            case R.id.tvCheckNow:
                startActivity(new Intent(this, BatteryHealthActivity.class));
                // Unlike the record and detail screens, the health screen replaces this one, so
                // this activity finishes.
                finish();
                break;
            case R.id.tvDetailInfo:
                startActivity(new Intent(this, InformationActivity.class));
                break;
        }
    }

    @Override
    public void onRewardClosed(int from) {
        // Returns from the optimize panel to the adjust panel and reruns the whole sequence; first
        // = false picks the _1 tip strings at 52, 70 and 85.
        super.onRewardClosed(from);

        MyApplication.debug = true;
        clOptimize.setVisibility(View.GONE);
        clAdjust.setVisibility(View.VISIBLE);
        startRotateAnimation();
        startAdjustMode(false);
    }


    /**
     * The worker thread owns the counter i; each value is copied into finalI so every posted UI
     * runnable sees the value of its own step.
     */
    public final void startAdjustMode(boolean first) {
        new Thread(() -> {
            float i = 0;
            while (true) {
                try {
                    // At 20 ms per step and 0.25 per step, 0 to 100 takes 400 steps, about 8 s
                    // plus posting time.
                    Thread.sleep(20);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }

                float finalI = i;
                runOnUiThread(() -> {
                    progressView.setPercent(finalI);

                    // At 99 or above the sequence finishes: power-save mode is applied with the
                    // current brightness, the result panel replaces the adjust panel, the spinner
                    // stops and the battery receiver starts. Hiding clAdjust here is what stops
                    // the worker loop.
                    if (finalI >= 99) {
                        getSwipeBackLayout().setEnableGesture(true);
                        PowerModeUtil.applyPowerSaveMode(DeviceUtil.getScreenBrightness(this), this);
                        clAdjust.setVisibility(View.GONE);
                        clResult.setVisibility(View.VISIBLE);
                        rotateAnimation.cancel();
                        registerIncreaseTimeReceiver();

                        // The saved mode string "3" matches the event code 3 posted with it to the
                        // main screen.
                        SPUtils.getInstance().put("powerMode", "3");
                        EventBus.getDefault().post(new UpdateMainEvent(3));
                        // Only one mode icon is highlighted: all icons are reset, the long-mode
                        // icon is set, and notification id 1 is reposted so the change shows. The
                        // null checks skip this when no notification exists.
                        resetNotifyIcons();
                        //修改通知栏里的图片
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }
                        //更新通知栏内容
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(1, notification);
                        }
                    }

                    // Exact float comparisons hold because 0.25 is exactly representable, so i
                    // lands on 16.0, 34.0 and the other marks exactly; 16 is step 64, about 1.3 s
                    // in.
                    if (finalI == 0) {
                        tvAdjustTip.setText(R.string.adjust_brightness);
                        adjustBrightness();
                    } else if (finalI == 16) {
                        tvAdjustTip.setText(R.string.adjust_extinction);
                        adjustScreenTimeout();
                    } else if (finalI == 34) {
                        tvAdjustTip.setText(R.string.adjust_orientation);
                        adjustOrientation();
                    } else if (finalI == 52) {
                        tvAdjustTip.setText(first ? R.string.adjust_system_touch : R.string.adjust_system_touch_1);
                        adjustSystemTouch();
                    } else if (finalI == 70) {
                        tvAdjustTip.setText(first ? R.string.adjust_system_vibration : R.string.adjust_system_vibration_1);
                        adjustSystemVibration();
                    } else if (finalI == 85) {
                        tvAdjustTip.setText(first ? R.string.adjust_bluetooth : R.string.adjust_bluetooth_1);
                        DeviceUtil.disableBluetooth();
                    }
                });
                i += 0.25;

                Log.i("fawefjoaewf", "startAdjustMode: " + (i <= 100 && !isPaused()));
                // The loop ends once i passes 100 or once the adjust panel is hidden, which both
                // the 99 step and onStop do; this check reads visibility from the worker thread.
                if ((i > 100) || clAdjust.getVisibility() != View.VISIBLE)
                    break;
            }
        }).start();
    }

// ----------------------------------调节模式----------------------------------

    public final void startRotateAnimation() {
        // One full turn about the view centre every 700 ms, at constant speed and repeating until
        // cancelled.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ivPowerMode.startAnimation(rotateAnimation);
    }

    /**
     * Each adjust helper applies one fixed value through DeviceUtil; onStop calls all of them
     * together besides the timed steps.
     */
    public final void adjustBrightness() {
        DeviceUtil.setBrightnessMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public final void adjustScreenTimeout() {
        DeviceUtil.setScreenOffTimeout(this, 15);
    }

    public final void adjustOrientation() {
        DeviceUtil.setAutoRotation(this, 0);
    }

    public final void adjustSystemTouch() {
        DeviceUtil.setTouchSound(this, 0);
    }

    public final void adjustSystemVibration() {
        DeviceUtil.setHapticFeedback(this, 0);
    }

    public IncreaseTimeReceiver increaseTimeReceiver;

    /**
     * The end of the sequence can run more than once, so an earlier receiver is unregistered
     * before the new one replaces it.
     */
    private void registerIncreaseTimeReceiver() {
        if (increaseTimeReceiver != null) {
            unregisterReceiver(increaseTimeReceiver);
        }
        increaseTimeReceiver = new IncreaseTimeReceiver();
        //只监听电量变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(increaseTimeReceiver, intentFilter);
    }

    public boolean batteryReceived;

    /**
     * Estimates the remaining screen-on time from battery level and the device power profile, and
     * shows how far it exceeds timeValue.
     */
    public class IncreaseTimeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Missing extras default to 0, so a missing level gives 0 percent; a scale of 0
                // makes the float division yield Infinity or NaN instead of throwing.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                float batteryPercentage = level / (float) scale;
                float residueCapacity = (float) (PowerProfileUtil.getBatteryCapacity(context) * batteryPercentage);
                // Screen-on draw is the screen.on value plus a third of screen.full, scaled by
                // brightness out of 255; for example, 100 + 300 / 3 × (255 / 255) = 200.
                double screenOnPower = PowerProfileUtil.getAveragePower(context, "screen.on") + PowerProfileUtil.getAveragePower(context, "screen.full") / 3.0 * (DeviceUtil.getScreenBrightness(PowerSaveActivity.this) / 255.0f);
                // With a capacity of 4000 at 50 percent, this gives 2000 / 200 = 10 hours.
                double hour = residueCapacity / screenOnPower;
                double minute = hour * 60 % 60;
                // Total minutes are whole hours × 60 plus the truncated minute part. For example,
                // hour 2.5 gives minute 30 and 150 minutes, and with timeValue 90 the gain is 60.
                long time = ((int) hour * 60 + (int) minute) - timeValue;
                Log.i("fjiwaejfoiwae", "hour: " + hour + "   minute: " + minute + "    oldTime: " + timeValue + "   time: " + time);

                // The first broadcast after registering only sets batteryReceived; the text
                // updates from the next broadcast on.
                if (isBatteryReceived(PowerSaveActivity.this)) {
                    // Under 60 minutes shows minutes only, whole hours show hours only, and
                    // anything else shows both. So 60 shows 1 with increase_time_2, and 75 shows 1
                    // and 15 with increase_time_1.
                    if (time <= 0) {
                        tvIncreaseTime.setVisibility(View.GONE);
                    } else if (time < 60) {
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time), String.valueOf(time)));
                    } else if (time % 60 == 0) {
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time_2), String.valueOf(time / 60)));
                    } else {
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time_1), String.valueOf(time / 60), String.valueOf(time % 60)));
                    }
                }
                setBatteryReceived(PowerSaveActivity.this, true);

            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving before 99 applies every remaining setting at once and shows the result panel
        // without a gain estimate, and hiding clAdjust ends the worker loop. This path does not
        // call applyPowerSaveMode or register the battery receiver.
        if (clAdjust.getVisibility() == View.VISIBLE && progressView.getPercent() < 99) {

            adjustBrightness();
            adjustScreenTimeout();
            adjustOrientation();
            adjustSystemTouch();
            adjustSystemVibration();
            DeviceUtil.disableBluetooth();

            progressView.setPercent(0);

            //保存模式
            SPUtils.getInstance().put("powerMode", "3");
            clAdjust.setVisibility(View.GONE);
            clResult.setVisibility(View.VISIBLE);
            //关闭动画
            if (rotateAnimation != null) rotateAnimation.cancel();

            tvIncreaseTime.setVisibility(View.GONE);

            EventBus.getDefault().post(new UpdateMainEvent(3));
            resetNotifyIcons();
            //修改通知栏里的图片
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
            }
            //更新通知栏内容
            if (notificationManager != null && notification != null) {
                notificationManager.notify(1, notification);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null until the sequence finishes, so nothing is unregistered if the user
        // left before that.
        if (increaseTimeReceiver != null) {
            unregisterReceiver(increaseTimeReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; the main screen is notified only if the result panel was
        // reached.
        super.onBackPressed();
        if (clResult.getVisibility() != View.VISIBLE) {
            return;
        }
        EventBus.getDefault().post(new UpdateMainEvent(3));
    }

    /**
     * Static accessors over instance fields; the receiver reads and sets batteryReceived through
     * them.
     */
    public static boolean isBatteryReceived(PowerSaveActivity act) {
        return act.batteryReceived;
    }

    public static boolean setBatteryReceived(PowerSaveActivity act, boolean batteryReceived) {
        act.batteryReceived = batteryReceived;
        return batteryReceived;
    }

    public static int getTimeValue(PowerSaveActivity act) {
        return act.timeValue;
    }

}
