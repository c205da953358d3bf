/*
 * Drives the home screen of a battery tool: it shows battery percent, estimated remaining use time
 * and the current power mode's toggles, and a sliding panel holds a charging card with speed, time
 * to full and an animated progress bar. Battery broadcasts arrive in onBatteryChanged, which
 * stores the intent so onResume and the UpdateMainEvent subscriber can replay it, computes the
 * figures and switches between the discharging and charging states. The charging state starts a
 * background thread that steps chargingAnimProgress on the main thread while the volatile charging
 * flag stays true. Power modes come from the SPUtils keys powerMode, resetMode and createMode, the
 * last two holding Gson JSON of PowerMode, and are drawn by applyPowerMode, by onNotifyAction and
 * on events. Ad, unlock and payment flows hide the early access entry and record dates that
 * updateHealthCard and openBatteryHealth compare with today; initContent must set up the
 * TextSwitcher factories before applyPowerMode writes to them.
 */
package com.belbelor.e8d.yzp5;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.view.LightningView;
import com.scwang.wave.MultiWaveHeader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.main.CloseCountdownTimer;
import app.main.MainDialogTask;
import app.main.util.PowerModeUtil;
import app.main.util.PowerProfileUtil;
import app.main.util.DeviceUtil;
import app.main.util.FirstTaskFlow;
import app.main.util.VipTaskFlow;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;

    @BindView(R.id.tvBatteryHealth)
    public TextView tvBatteryHealth;
    @BindView(R.id.tvBatteryPercent)
    public TextView tvBatteryPercent;
    @BindView(R.id.tvBatteryTime)
    public TextView tvBatteryTime;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.tvPowerMode)
    public TextView tvPowerMode;
    @BindView(R.id.tvBluetooth)
    public TextView tvBluetooth;
    @BindView(R.id.tvVoice)
    public TextView tvVoice;
    @BindView(R.id.tvTouchTip)
    public TextView tvTouchTip;
    @BindView(R.id.tvVibrate)
    public TextView tvVibrate;

    @BindView(R.id.ivBluetooth)
    public ImageView ivBluetooth;
    @BindView(R.id.ivVoice)
    public ImageView ivVoice;
    @BindView(R.id.ivTouchTip)
    public ImageView ivTouchTip;
    @BindView(R.id.ivVibrate)
    public ImageView ivVibrate;

    /**
     * Both TextSwitcher fields need the factory from setupTextSwitcher before any setText call,
     * because a TextSwitcher writes its text into the child views that factory creates.
     */
    @BindView(R.id.tvSleepTimeDuration)
    public TextSwitcher tvSleepTimeDuration;
    @BindView(R.id.tvTimeUnit)
    public TextView tvTimeUnit;
    @BindView(R.id.tvBrightnessPercent)
    public TextSwitcher tvBrightnessPercent;

    /**
     * chargingProgress shows the real battery percent on the charging card, while
     * chargingProgressBar further down is the bar the background animation steps through.
     */
    @BindView(R.id.chargingProgress)
    public ProgressBar chargingProgress;
    @BindView(R.id.tvChargingPercent)
    public TextView tvChargingPercent;
    @BindView(R.id.ivChargingBattery)
    public ImageView ivChargingBattery;
    @BindView(R.id.tvElectricStatus)
    public TextView tvElectricStatus;
    @BindView(R.id.tvChargingTime)
    public TextView tvChargingTime;
    @BindView(R.id.tvHealthContent)
    public TextView tvHealthContent;
    @BindView(R.id.tvHealthTitle)
    public TextView tvHealthTitle;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.tvEarlyAccess)
    public TextView tvEarlyAccess;
    @BindView(R.id.ivBatteryHealth)
    public ImageView ivBatteryHealth;
    @BindView(R.id.tvNoticeTip)
    public TextView tvNoticeTip;

    @BindView(R.id.ivCharging)
    public ImageView ivCharging;

    @BindView(R.id.chargingProgressBar)
    public ProgressBar chargingProgressBar;

    /**
     * The wave header is started when the panel expands or when charging auto-expands it, and
     * stopped when the panel collapses or the battery reports a non-charging status; its progress
     * is the percent divided by 100.
     */
    @BindView(R.id.waveHeaderCharging)
    public MultiWaveHeader waveHeaderCharging;
    @BindView(R.id.lnContent)
    public LinearLayout lnContent;
    @BindView(R.id.viewDiv)
    public View viewDiv;
    /**
     * clDischarging and clCharging are cross-faded by the panel slide listener, so at every slide
     * offset their alphas add up to 1.
     */
    @BindView(R.id.clDischarging)
    public ConstraintLayout clDischarging;
    @BindView(R.id.clCharging)
    public ConstraintLayout clCharging;
    @BindView(R.id.ivBrush) public ImageView ivBrush;
    @BindView(R.id.clTopMenu) public ConstraintLayout clTopMenu;
    @BindView(R.id.slidingLayout) public SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.viewTag) public View viewTag;

    /**
     * One entry of notice_tip and of health_tip is picked with Random.nextInt(length), so each
     * array needs at least one entry, as nextInt(0) throws IllegalArgumentException.
     */
    @BindArray(R.array.notice_tip)
    public String[] notice_tip;
    @BindArray(R.array.health_tip)
    public String[] health_tip;

    /**
     * Written on the main thread by onBatteryChanged and onDestroy and read by the animation
     * thread through isCharging, hence volatile; the loop ends at its next check after this turns
     * false.
     */
    public volatile boolean charging;
    /**
     * Position of the animated charging bar; onBatteryChanged resets it to the real percent on
     * each charging broadcast, and each posted step raises it by one, wrapping back once it
     * reaches 100.
     */
    public int chargingAnimProgress;
    /**
     * Volatile because the animation thread clears it off the main thread while
     * startChargingAnimation reads it on the main thread.
     */
    public volatile boolean chargingAnimRunning;
    public ObjectAnimator brushAnimator;
    /**
     * The most recent insert ad dialog; onAdShown and onRewardClosed dismiss it when type or code
     * 10 arrives, and it stays non-null after dismissal, so both check isShow first.
     */
    public DialogLayer insertAdDialog;
    /**
     * Estimated remaining use time in whole minutes, set on each ACTION_BATTERY_CHANGED broadcast
     * and passed as timeValue to PowerSaveActivity; it stays 0 until the first broadcast.
     */
    public int availableTime;
    /**
     * The preference store for the power mode and health ad keys, assigned in initContent; methods
     * that read it depend on that having run.
     */
    public SPUtils prefs;
    /**
     * Time of the last back press that showed the exit toast; a second press within 1000 ms of it
     * finishes the activity.
     */
    public long lastBackPressTime;
    /**
     * Last battery intent received, kept so onResume and onMessageEvent can redraw the battery
     * views without waiting for a new broadcast.
     */
    public Intent lastIntent;
    /**
     * True once the panel has been expanded automatically in the current charging session; it is
     * reset on a discharging status, so the next plug-in expands the panel again and a user
     * collapse during charging is not undone.
     */
    public boolean panelAutoExpanded;

    /**
     * Images for the insert ad; initAnylayerShow picks one of these seven entries uniformly with
     * Random.nextInt(popAdImages.length).
     */
    public int[] popAdImages = {
            R.mipmap.ic_ad_pop_1,
            R.mipmap.ic_ad_pop_2,
            R.mipmap.ic_ad_pop_3,
            R.mipmap.ic_ad_pop_4,
            R.mipmap.ic_ad_pop_5,
            R.mipmap.ic_ad_pop_6,
            R.mipmap.ic_ad_pop_7
    };

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The update check runs first; its callback shows the update dialog for every type other
        // than none, forced for ForceUpdate, and then decides between the early access prompt and
        // an insert ad.
        BFYMethod.getUpdateType(true, false, type -> {
            if (type != ShowUpdateType.ShowUpdateTypeNone){
                showUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            // The ad branch runs only when not unlocked and BFYMethod.isShowAdState() is true;
            // once onAdShown has saved the current time under bfy_current_date, later calls take
            // the prompt path instead of showing another insert ad.
            if (!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState()){
                String currentDate = BFYAdUtil.getValue(MainActivity.this, "bfy_current_date");
                if (currentDate.equals(BFYAdUtil.getCurrentTime())){
                    showEarlyAccessPrompt();
                    return;
                }
                // The remote popAd parameter turns the insert ad off only with the exact value
                // off; any other value, including the default, falls through to a random insert
                // ad.
                String value = BFYConfig.getOtherParamsForKey("popAd","");
                if (value.equals("off")){
                    showEarlyAccessPrompt(); //检查完版本显示提前领取会员
                    return;
                }
                int i = new Random().nextInt(popAdImages.length);
                showInsertAd(popAdImages[i]);
            }
        });
    }

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {

        // This is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        tvPageTitle.setText(AppUtils.getAppName());

        // Disables the swipe-back gesture on this activity's swipe-back layout.
        getSwipeBackLayout().setEnableGesture(false);

        prefs = SPUtils.getInstance();

        // When no resetMode JSON is stored yet, the device's current settings are captured as the
        // reset mode and powerMode is set to 1, so applyPowerMode below has a mode to draw.
        if (TextUtils.isEmpty(prefs.getString("resetMode", ""))) {
            saveResetMode();
        }

        // A new notice tip is picked at random each time the activity is created.
        tvNoticeTip.setText(notice_tip[new Random().nextInt(notice_tip.length)]);

        updateHealthCard();

        //处理SlidingUpPanelLayout的一些事件
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState oldState, SlidingUpPanelLayout.PanelState newState) {
                // Expanding starts the wave only if it is not already running and collapsing stops
                // it, so the wave runs while the charging card is fully shown; intermediate states
                // such as DRAGGING leave it as it is.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.i("onPanelStateChanged", "onPanelStateChanged: EXPANDED");
                    if (!waveHeaderCharging.isRunning()){
                        waveHeaderCharging.start();
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.i("onPanelStateChanged", "onPanelStateChanged: COLLAPSED");
                    if (waveHeaderCharging.isRunning()) {
                        waveHeaderCharging.stop();
                    }
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the charging
                // card is at alpha 0.25 and the discharging card at 0.75.
                clCharging.setAlpha(slideOffset);
                clDischarging.setAlpha(1 - slideOffset);
            }
        });

        waveHeaderCharging.setWaves("0,0,1.5,0.5,90"
                + "\n" + "0,0,2,0.5,45");

        // The factories must be set before applyPowerMode, which writes into both switchers
        // through showBrightness, showSleepDuration and the fixed-mode branches.
        setupTextSwitcher(tvBrightnessPercent);
        setupTextSwitcher(tvSleepTimeDuration);

        applyPowerMode();

        checkPaymentOrder();

        // Started last; it animates the early access arrow when locked with ads shown, and hides
        // the entry otherwise.
        startBrushAnimation();
    }

    /**
     * Passes the statistics app id and secret, channel, title and the remote money parameter,
     * default 38, to PayUtil.checkOrderForHome; its callback marks the VIP state, hides the early
     * access entry, the notice tip and its divider, and shows the unlock dialog.
     */
    public final void checkPaymentOrder() {
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), channelId, vipTitle, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
            PowerModeUtil.saveVipState(true);
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            tvNoticeTip.setVisibility(View.GONE);
            viewDiv.setVisibility(View.GONE);
            showUnlockDialog();
        });
    }

    /**
     * 开始提前领取入口的动画，已解锁或不显示广告时隐藏入口
     */
    public final void startBrushAnimation() {
        // Moves ivBrush 15 dp to the right over 1000 ms and back again in reverse mode, so one
        // full back-and-forth takes 2 s and repeats until cancelled.
        if (!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivBrush, "translationX", 0f, SizeUtils.dp2px(15f));
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
            // Kept so that onDestroy can end the endless animation.
            brushAnimator = animator;
        } else {
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
        }
    }

    /**
     * 存储重置模式
     */
    public final void saveResetMode() {
        // Captures the current device settings as a PowerMode; the screen-off timeout is capped at
        // 1800000 ms, so a 3600000 ms timeout is stored as 1800000 and later shown as 30 M by
        // showSleepDuration.
        PowerMode model = new PowerMode();
        model.touchVibrate = DeviceUtil.getHapticFeedback(this);
        model.touchVoice = DeviceUtil.getTouchSound(this);
        model.dormant = Math.min(DeviceUtil.getScreenOffTimeout(this), 1800000);
        model.isRingerNormal = DeviceUtil.isRingerNormal(this);
        model.bluetoothOpen = DeviceUtil.isBluetoothEnabled();
        model.brightness = BrightnessUtils.getBrightness();

        prefs.put("resetMode", new Gson().toJson(model));
        // powerMode 1 selects the reset branch in applyPowerMode, so a first launch shows the
        // settings just captured.
        prefs.put("powerMode", "1");
    }

    /**
     * 更新健康卡的UI
     */
    public final void updateHealthCard() {
        // Dates are compared as yyyy.MM.dd strings, so a watched health ad counts for the rest of
        // that calendar day and expires at the next one.
        String currentDate = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd");
        String lastAdDate = SPUtils.getInstance().getString("watch_health_ad_date","");
        // Locked with no health ad watched today shows the second title with a random tip;
        // unlocked, or with an ad already watched today, shows the first title with the green
        // background and icon.
        if (!PowerModeUtil.isUnlocked() && (TextUtils.isEmpty(lastAdDate) || !currentDate.equals(lastAdDate))) {
            tvHealthTitle.setText(R.string.health_name_2);
            tvHealthContent.setText(health_tip[new Random().nextInt(health_tip.length)]);
        } else {
            tvHealthTitle.setText(R.string.health_name_1);
            tvHealthContent.setText(R.string.protect_battery_1);
            tvBatteryHealth.setBackgroundResource(R.drawable.shape_bg_green_gradient_corner_big);
            ivBatteryHealth.setImageResource(R.mipmap.ic_battery_health_green);
        }
    }

    /**
     * 根据保存的值显示放电模式
     */
    public final void applyPowerMode() {
        // Keys: 1 is the reset mode from stored JSON, 0 the created mode from stored JSON, 2
        // smart, 3 long battery life and 4 sleep, the last three with fixed icons, sleep time and
        // brightness; an empty or other value leaves the views untouched.
        switch (prefs.getString("powerMode", "")) {
            case "1": {// 重置模式
                tvPowerMode.setText(R.string.reset_mode);

                String resetModeJson = prefs.getString("resetMode", "");
                // Gson returns null for an empty JSON string; applyModeToViews returns early on
                // null, so then only the mode title changes.
                PowerMode resetModel = new Gson().fromJson(resetModeJson, PowerMode.class);

                Log.i("resetMode", resetModeJson);

                applyModeToViews(resetModel);
                break;
            }
            case "0": {// 创建模式
                tvPowerMode.setText(R.string.create_mode_1);

                // Same decoding as the reset branch but from createMode, a key this class reads
                // but never writes.
                PowerMode createModel = new Gson().fromJson(prefs.getString("createMode", ""), PowerMode.class);

                Log.i("createMode", prefs.getString("createMode", ""));

                applyModeToViews(createModel);
                break;
            }
            case "2": {// 智能模式
                tvPowerMode.setText(R.string.smart_mode);

                // Smart mode shows only the ringer voice as on, with black text, plus 30 s sleep
                // and 50% brightness; the other toggles get the off icon and grey text.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_s);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 50));
                break;
            }
            case "3": {// 长续航模式
                tvPowerMode.setText(R.string.long_mode);

                // Long battery life shows every toggle as off, with 15 s sleep and 30% brightness.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(15000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 30));
                break;
            }
            case "4": {// 睡眠模式
                tvPowerMode.setText(R.string.sleep_mode);

                // Sleep mode shows every toggle as off with 30 s sleep and the lowest brightness
                // of the fixed modes, 5%.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 5));
                break;
            }
        }
    }

    /**
     * 应用模式
     * @param mode 模式数据
     */
    public final void applyModeToViews(PowerMode mode) {
        // A null mode, as from an empty stored JSON, leaves every toggle view as it was.
        if (mode == null){
            return;
        }
        // Each toggle uses its _s icon with black text when on and its _n icon with the tv_50000
        // color when off.
        if (mode.bluetoothOpen) {
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_s);
            tvBluetooth.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
            tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        if (mode.isRingerNormal) {
            ivVoice.setImageResource(R.mipmap.ic_voice_s);
            tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivVoice.setImageResource(R.mipmap.ic_voice_n);
            tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // touchVoice and touchVibrate are ints and count as on only when exactly 1; any other
        // value shows off.
        if (mode.touchVoice == 1) {
            ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_s);
            tvTouchTip.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
            tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        if (mode.touchVibrate == 1) {
            ivVibrate.setImageResource(R.mipmap.ic_vibrate_s);
            tvVibrate.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
            tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // dormant is in milliseconds and brightness is the raw value recorded in the stored mode.
        showSleepDuration(mode.dormant);
        showBrightness(mode.brightness);
    }

    /**
     * 根据休眠时间更新textView
     * @param duration 时间
     */
    public final void showSleepDuration(int duration) {
        // Only the listed millisecond values get a number; for example 120000 shows 2 with unit M,
        // while an unlisted one such as 45000 shows the forever string with an empty unit.
        switch (duration) {
            case 15000:
                tvSleepTimeDuration.setText(String.format("%s", 15));
                tvTimeUnit.setText("S");
                break;
            case 30000:
                tvSleepTimeDuration.setText(String.format("%s", 30));
                tvTimeUnit.setText("S");
                break;
            case 60000:
                tvSleepTimeDuration.setText(String.format("%s", 60));
                tvTimeUnit.setText("S");
                break;
            case 120000:
                tvSleepTimeDuration.setText(String.format("%s", 2));
                tvTimeUnit.setText("M");
                break;
            case 300000:
                tvSleepTimeDuration.setText(String.format("%s", 5));
                tvTimeUnit.setText("M");
                break;
            case 600000:
                tvSleepTimeDuration.setText(String.format("%s", 10));
                tvTimeUnit.setText("M");
                break;
            case 1800000:
                tvSleepTimeDuration.setText(String.format("%s", 30));
                tvTimeUnit.setText("M");
                break;

            default:
                tvSleepTimeDuration.setText(getString(R.string.forever));
                tvTimeUnit.setText("");
                break;
        }
    }

    /**
     * 更新亮度UI
     * @param brightValue 亮度
     */
    public final void showBrightness(int brightValue) {
        // Values above 255 are read on a 0 to 4000 scale capped at 100: 2000 gives 50 and 5000
        // gives 125, shown as 100. Values up to 255 use the 0 to 255 scale: 128 gives 50.19,
        // truncated to 50.
        if (brightValue > 255){
            float percent = ((float) brightValue) / 4000.0F * 100.0F;
            int value;
            if ((int) percent > 100){
                value = 100;
            }else {
                value = (int) percent;
            }
            tvBrightnessPercent.setText(String.format("%s", value));
        }else {
            tvBrightnessPercent.setText(String.format("%s", (int)((float)brightValue / 255 * 100)));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only an intent carrying isChange true redraws the power mode; other intents that reach
        // this activity change nothing here.
        if (!intent.getBooleanExtra("isChange", false)) return;

        applyPowerMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 16, the code used when opening SettingActivity, is handled;
        // it refreshes the health card, hides the early access entry and shows the unlock dialog
        // after 300 ms.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 16) {//从设置页返回
            updateHealthCard();
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            new Handler().postDelayed(this::showUnlockDialog, 300);
        }
    }

    @Override
    public void onNotifyAction(String action) {
        super.onNotifyAction(action);
        // Rebuilds the notification when no RemoteViews exist yet, only on API 23 and later with
        // write-settings permission granted and the openBar preference on.
        if (remoteViews == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this) && prefs.getBoolean("openBar", false)) {
                showNotification();
            }
        }

        // Each action mirrors an applyPowerMode branch: notify_long and notify_power_save both
        // draw the long battery life views, notify_reset and notify_create decode the stored JSON,
        // and notify_smart and notify_sleep draw fixed values; unknown actions change no view.
        switch (action) {
            case "notify_long"://长续航模式
            case "notify_power_save"://超级省电
                tvPowerMode.setText(R.string.long_mode);

                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(15000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 30));
                break;
            case "notify_reset"://恢复模式
                tvPowerMode.setText(R.string.reset_mode);

                String resetModeJson = prefs.getString("resetMode", "");
                PowerMode resetModel = new Gson().fromJson(resetModeJson, PowerMode.class);

                Log.i("resetMode", resetModeJson);

                applyModeToViews(resetModel);
                break;
            case "notify_create"://自定义模式
                tvPowerMode.setText(R.string.create_mode_1);

                PowerMode createModel = new Gson().fromJson(prefs.getString("createMode", ""), PowerMode.class);

                Log.i("createMode", prefs.getString("createMode", ""));

                applyModeToViews(createModel);
                break;
            case "notify_smart"://智能模式
                tvPowerMode.setText(R.string.smart_mode);

                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_s);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 50));
                break;
            case "notify_sleep"://睡眠模式
                tvPowerMode.setText(R.string.sleep_mode);

                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 5));
                break;
        }
    }

    /**
     * The factory gives each switcher child a white 12 sp TextView in the bebas.ttf asset font,
     * wrapped and centered in its FrameLayout parent.
     */
    public final void setupTextSwitcher(TextSwitcher textSwitcher) {
        textSwitcher.setFactory(() -> {
            TextView textView = new TextView(MainActivity.this);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "bebas.ttf"));
            textView.setTextColor(Color.WHITE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            return textView;
        });
    }

    /**
     * Only one progress thread runs at a time, guarded by chargingAnimRunning, which the thread
     * clears when it stops. The thread stops only when charging becomes false, as set by the
     * discharging status, a full battery, or onDestroy.
     */
    public final void startChargingAnimation(int targetProgress) {
        if (chargingAnimRunning) return;
        chargingAnimRunning = true;
        // Each loop pass posts one step to the main thread and sleeps 150 ms, so the bar rises by
        // about 6 to 7 points a second; an interrupt only prints the trace and the loop goes on.
        new Thread(() -> {
            while (isCharging()) {
                runOnUiThread(() -> {
                    // From 99 the counter reaches 100 and the next step restarts at targetProgress
                    // capped at 90: with target 40 the bar cycles 40 to 99, with target 95 it
                    // cycles 90 to 99. The target is the percent when the thread started; later
                    // broadcasts reset the counter but not this target.
                    if (chargingAnimProgress >= 100) {
                        chargingAnimProgress = Math.min(targetProgress, 90);
                    }
                    chargingProgressBar.setProgress(chargingAnimProgress);
                    // The counter advances on the main thread, once for each 150 ms step, as the
                    // battery broadcasts also set it there.
                    chargingAnimProgress++;
                });
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached once charging is false; after this a new call can start a fresh thread.
            chargingAnimRunning = false;
        }).start();
    }

    /**
     * Read by the animation thread on each loop pass; the volatile field makes main-thread writes
     * visible to it.
     */
    public final boolean isCharging() {
        return charging;
    }

    @Override
    public void onRewardClosed(int code) {
        super.onRewardClosed(code);
        // Codes: 1 is the battery health ad, 2 the unlock ad, and 10 the insert ad's reward video
        // started by showRewardVideo(10); other codes do nothing here.
        switch (code) {
            case 1://观看电池健康广告
                // Records today so updateHealthCard and openBatteryHealth treat the health ad as
                // watched until the date changes, then opens BatteryHealthActivity.
                prefs.put("isWatchTaskAd",true);
                prefs.put("watch_health_ad_date",TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd"));
                updateHealthCard();
                Intent intent = new Intent(this, BatteryHealthActivity.class);
                startActivity(intent);
                break;
            case 2: //看广告解锁成功
                reportEvent("003_.2.0.0_ad3");

                //保存领取时间
                PowerModeUtil.saveLockDate(TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd"));
                updateHealthCard();

                // The early access entry is hidden outright, while the notice tip and divider
                // follow isUnlocked(), read after the lock date has been saved.
                tvEarlyAccess.setVisibility(View.GONE);
                ivBrush.setVisibility(View.GONE);
                tvNoticeTip.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
                viewDiv.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);

                // A success dialog that back and outside touches cannot close; it zooms in, starts
                // the lightning view when shown, and 800 ms after binding clears the root
                // background and smashes the content into particles, with MainDialogTask listening
                // to the smash.
                DialogLayer dialog = DialogLayer.with(MainActivity.this);
                dialog.contentView(R.layout.view_unlock_success);
                dialog.contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View root) {
                        return AnimatorHelper.createZoomAlphaInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return AnimatorHelper.createZoomAlphaOutAnim(root);
                    }
                });
                dialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(DialogLayer dialog) {
                        LightningView lightView = dialog.getView(R.id.lightView);
                        lightView.startLightning();
                    }

                    @Override
                    public void onDismiss(DialogLayer dialog) {

                    }
                });
                dialog.bindView(holder -> {
                    ConstraintLayout clContent = holder.getView(R.id.clContent);
                    FrameLayout clRootView = holder.getView(R.id.clRootView);
                    clContent.postDelayed(() -> {
                        clRootView.setBackgroundColor(Color.TRANSPARENT);

                        SmashAnimator smasher = new ParticleSmasher(this).with(clContent);
                        smasher.setStyle(2);
                        smasher.addAnimatorListener(new MainDialogTask(this, holder));
                        smasher.start();
                    }, 800);
                });
                dialog.setBackCancelable(false);
                dialog.setOutsideCancelable(false);
                dialog.show();
                break;
            case 10: //插屏广告
                // The insert dialog may already be gone, so isShow guards the dismiss; the early
                // access prompt then follows, as it does when the insert ad is closed.
                if (insertAdDialog != null && insertAdDialog.isShow()){
                    insertAdDialog.dismiss();
                }
                showEarlyAccessPrompt();

                reportEvent("019_.2.0.0_ad16");
                break;
        }
    }

    public final void showInsertAd(int imageResource) {
        // Nothing is shown when the ad library is not initialised, or when the stored
        // bfy_current_date already equals getCurrentTime(), the value onAdShown saves after the
        // reward video shows.
        if (BFYAdMethod.isNotInitAd()) {
            Log.i("init_ad_error","广告没有初始化");
            return;
        }
        String currentDate = BFYAdUtil.getValue(this, "bfy_current_date");
        if (currentDate.equals(BFYAdUtil.getCurrentTime())) {
            return;
        }

        reportEvent("017_.2.0.0_ad14");

        // Back and outside touches cannot cancel it; it closes through ivClose, whose
        // CloseCountdownTimer gets 4000 and 500 with the countdown text and the close icon, and
        // closing leads to the early access prompt.
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_insert_ad_new);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindView(holder -> {
            ImageView ivInsertAd = holder.getView(R.id.ivInsertAd);
            ImageView ivClose = holder.getView(R.id.ivClose);
            ivInsertAd.setImageResource(imageResource);
            TextView tvCountDown = holder.getView(R.id.tvCountDown);
            CloseCountdownTimer timer = new CloseCountdownTimer(this, 4000, 500, tvCountDown, ivClose);
            timer.start();
        });
        dialog.onClickToDismiss(R.id.ivClose, (holder, view) -> {
            showEarlyAccessPrompt();
        });
        // Tapping the image starts reward video 10, handled by onAdShown and onRewardClosed; the
        // dialog stays open until one of them dismisses it.
        dialog.onClick(R.id.ivInsertAd, (holder, view) -> {
            showRewardVideo(10);
        });

        insertAdDialog = dialog;
        dialog.show();
    }

    /**
     * 显示提前领取使用会员提示
     */
    public final void showEarlyAccessPrompt() {
        // Does nothing once unlocked; otherwise the VipTaskFlow guide task runs and on success
        // saves the VIP state, refreshes the health card and hides the early access entry.
        if (PowerModeUtil.isUnlocked()){
            return;
        }
        new VipTaskFlow(this, new VipTaskFlow.UnlockCallback() {
            @Override
            public void onUnlockSuccess() {
                PowerModeUtil.saveVipState(true);
                updateHealthCard();
                tvEarlyAccess.setVisibility(View.GONE);
                ivBrush.setVisibility(View.GONE);
            }
        }).showGuideAdTask();
    }

    /**
     * 显示任务解锁弹窗
     */
    public final void showUnlockDialog() {
        // Reuses the task unlock layout with its start button relabelled; both the close icon and
        // that button only dismiss the dialog.
        DialogLayer dialog = DialogLayer.with(MainActivity.this);
        dialog.contentView(R.layout.dialog_task_unlock);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindView(holder -> {
            ((TextView) holder.getView(R.id.tvStartDetect)).setText(R.string.use_now);
        });
        dialog.dismissOnClick(R.id.ivDismiss, R.id.tvStartDetect);
        dialog.show();
    }

    /**
     * 更新充电状态
     * @param percent 电量
     * @param plugged 充电方式
     */
    public final void updateChargingStatus(int percent, int plugged) {
        // The charging speed label is updated only once at least five samples exist in
        // MyApplication.currentSamples. Until then the previous label stays as it was.
        if (MyApplication.currentSamples.size() >= 5) {
            //计算平均值
            int sum = 0;
            for (Integer value : MyApplication.currentSamples) {
                sum += value;
            }
            // Integer average of the samples: 1800, 2200, 2100, 1900 and 2000 sum to 10000,
            // average 2000, which shows fast; 1000 to 1999 shows normal and anything below 1000
            // slow.
            int average = sum / MyApplication.currentSamples.size();

            if (average >= 2000) {
                tvElectricStatus.setText(R.string.fast_charging);
            } else if (average >= 1000) {
                tvElectricStatus.setText(R.string.normal_charging);
            } else {
                tvElectricStatus.setText(R.string.slow_charging);
            }
        }

        tvChargingPercent.setText(String.valueOf(percent));
        chargingProgress.setProgress(percent);
        waveHeaderCharging.setProgress(percent / 100F);

        // Percent bands: 0 to 30 orange, 31 to 70 yellow, and anything else, including values
        // above 100 or below 0, the green colors with the white drawable and full battery icon.
        if (percent >= 0 && percent <= 30) {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.tv_FF7F48));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.tv_FF3636));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_orange_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery_low);
        } else if (percent > 30 && percent <= 70) {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.tv_FFCB00));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.tv_FFAC00));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_yellow_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery_middle);
        } else {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.bg_11cd87));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.bg_0bb48f));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_white_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery);
        }

        //充满电的时间
        double hour = 0;
        double min = 0;
        // Minutes to full = capacity / rate * 60 / 100 * (100 - percent), rate 1500 for AC and
        // wireless and 500 for USB. At 3000 mAh and 40% on AC that is 72 minutes, hour 1.2 and min
        // 12; on USB 216 minutes, hour 3.6 and min 36. Other plugged values leave both at 0.
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                hour = PowerProfileUtil.getBatteryCapacity(this) * 1F / 1500.0 * 60.0 / 100.0 * (100 - percent) / 60.0;
                min = PowerProfileUtil.getBatteryCapacity(this) * 1F / 1500.0 * 60.0 / 100.0 * (100 - percent) % 60.0;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                hour = PowerProfileUtil.getBatteryCapacity(this) * 1F / 500.0 * 60.0 / 100.0 * (100 - percent) / 60.0;
                min = PowerProfileUtil.getBatteryCapacity(this) * 1F / 500.0 * 60.0 / 100.0 * (100 - percent) % 60.0;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                hour = PowerProfileUtil.getBatteryCapacity(this) * 1F / 1500.0 * 60.0 / 100.0 * (100 - percent) / 60.0;
                min = PowerProfileUtil.getBatteryCapacity(this) * 1F / 1500.0 * 60.0 / 100.0 * (100 - percent) % 60.0;
                break;
        }

        // Under one hour only minutes are shown, and zero or negative minutes, as at 100% or with
        // an unmatched plugged value, show full; the charging card and the main time label get the
        // same text.
        if (hour < 1) {
            if (min <= 0){
                tvBatteryTime.setText(R.string.full);
                tvChargingTime.setText(R.string.full);
            }else {
                tvChargingTime.setText(String.format(getString(R.string.charging_time_1), String.valueOf((int) min)));
                tvBatteryTime.setText(String.format(getString(R.string.charging_time_1), String.valueOf((int) min)));
            }
        } else {
            tvChargingTime.setText(String.format(getString(R.string.charging_time), String.valueOf((int) hour), String.valueOf((int) min)));
            tvBatteryTime.setText(String.format(getString(R.string.charging_time), String.valueOf((int) hour), String.valueOf((int) min)));
        }
    }

    /**
     * 广告显示成功
     * @param type 类型
     */
    @Override
    public void onAdShown(int type) {
        super.onAdShown(type);
        // Type 10 is the insert ad's reward video; once it shows, the insert dialog is dismissed
        // and 1000 ms later the current time is saved under bfy_current_date, which holds back
        // further insert ads while getCurrentTime() returns the same value.
        if (type == 10){
            reportEvent("018_.2.0.0_ad15");

            if (insertAdDialog != null && insertAdDialog.isShow()){
                insertAdDialog.dismiss();
            }
            new Handler().postDelayed(() -> {
                BFYAdUtil.saveValue(this, "bfy_current_date", BFYAdUtil.getCurrentTime());
            }, 1000);
        }
    }

    /**
     * 显示版本更新弹窗
     * @param isForce 是否强制更新
     */
    public final void showUpdateDialog(boolean isForce) {
        // Back and outside touches cannot cancel it; a forced update hides tvCancel and keeps the
        // dialog open after updateApk, while a normal update dismisses it.
        DialogLayer dialog = DialogLayer.with(MainActivity.this);
        dialog.contentView(R.layout.dialog_update);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindView(holder -> {
            TextView tvCancel = holder.getView(R.id.tvCancel);
            tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        });
        dialog.dismissOnClick(R.id.tvCancel);
        dialog.onClick(R.id.tvUpdate, (holder, view) -> {
            BFYMethod.updateApk(MainActivity.this);
            if (!isForce){
                holder.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.tvFastPowerSaving, R.id.tvNoticeTip, R.id.clPowerMode, R.id.lnChargingRecord, R.id.lnPhoneInfo,
    R.id.clUserTime,R.id.tvBatteryHealth,R.id.ivBrush, R.id.ivSetting, R.id.tvEarlyAccess})
    public void onClick(View view) {
        // Each destination is skipped when ActivityUtils reports that activity already on top, so
        // repeated taps do not stack copies of it.
        switch (view.getId()) {
            case R.id.tvFastPowerSaving://进入一键省电页面
            case R.id.tvNoticeTip://进入一键省电页面
                // On API 23 and later, power saving and mode switching need write-settings
                // permission; without it a toast appears if isRefusePermission was stored,
                // otherwise the permission dialog, and nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        if (SPUtils.getInstance().getBoolean("isRefusePermission", false)) {
                            ToastUtils.showShort(R.string.toast_open_permission);
                        } else {
                            showPermissionDialog();
                        }
                        return;
                    }
                }

                reportEvent("008_.2.0.0_function1");
                if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                // timeValue carries the last use-time estimate in minutes.
                startActivity(new Intent(this, PowerSaveActivity.class)
                        .putExtra("timeValue", availableTime));
                break;
            case R.id.clUserTime: {//用电时间
                if (ActivityUtils.getTopActivity() instanceof UsableTimeActivity) return;
                startActivity(new Intent(this, UsableTimeActivity.class));
                break;
            }
            case R.id.clPowerMode://切换放电模式
                reportEvent("011_.2.0.0_function4");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        if (SPUtils.getInstance().getBoolean("isRefusePermission", false)) {
                            ToastUtils.showShort(R.string.toast_open_permission);
                        } else {
                            showPermissionDialog();
                        }
                        return;
                    }
                }
                if (ActivityUtils.getTopActivity() instanceof PowerModeActivity) return;
                startActivity(new Intent(this, PowerModeActivity.class));
                break;
            case R.id.lnChargingRecord: {//充电记录
                reportEvent("009_.2.0.0_function2");
                if (ActivityUtils.getTopActivity() instanceof ChargingRecordActivity) return;
                startActivity(new Intent(this, ChargingRecordActivity.class));
                break;
            }
            case R.id.lnPhoneInfo: {//我的手机信息
                reportEvent("010_.2.0.0_function3");
                if (ActivityUtils.getTopActivity() instanceof InformationActivity) return;
                startActivity(new Intent(this, InformationActivity.class));
                break;
            }
            case R.id.tvBatteryHealth: { //电池健康
                reportEvent("004_.2.0.0_ad4");

                openBatteryHealth();
                break;
            }
            case R.id.ivBrush://看广告解锁
            case R.id.tvEarlyAccess: {
                // Same unlock flow and success handling as showEarlyAccessPrompt, but without its
                // unlocked check.
                reportEvent("001_.2.0.0_ad1");
                new VipTaskFlow(this, new VipTaskFlow.UnlockCallback() {
                    @Override
                    public void onUnlockSuccess() {
                        PowerModeUtil.saveVipState(true);
                        updateHealthCard();
                        tvEarlyAccess.setVisibility(View.GONE);
                        ivBrush.setVisibility(View.GONE);
                    }
                }).showGuideAdTask();
                break;
            }
            case R.id.ivSetting: {//设置
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) return;
                // Request code 16 is the one onActivityResult checks for the return from settings.
                startActivityForResult(new Intent(this, SettingActivity.class), 16);
                break;
            }
        }
    }

    /**
     * 打开电池健康界面
     * 未解锁且今天还没看过广告时先走广告任务，否则直接进入电池健康界面
     */
    public final void openBatteryHealth() {
        String currentDate = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd");
        String lastAdDate = SPUtils.getInstance().getString("watch_health_ad_date","");
        // The ad task runs only when locked, with no health ad watched today and ads shown; its
        // prepared callback records today's date and its confirmed callback opens the health
        // screen. Otherwise the screen opens directly unless it is already on top.
        if (!PowerModeUtil.isUnlocked() && (!currentDate.equals(lastAdDate)) && BFYMethod.isShowAdState()){
            new FirstTaskFlow(this, new FirstTaskFlow.TaskCallback() {
                @Override
                public void onUnlockPrepared() {
                    prefs.put("isWatchTaskAd",true);
                    prefs.put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd"));
                    updateHealthCard();
                }

                @Override
                public void onUnlockConfirmed() {
                    startActivity(new Intent(MainActivity.this, BatteryHealthActivity.class));
                }
            }).showFirstTask();
            return;
        }
        if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
        startActivity(new Intent(this, BatteryHealthActivity.class));
    }

    @Override
    public void onBackPressed() {
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
            //充电界面应该要收起展开面板
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        // Two presses within 1000 ms exit: a press at t and another at t+800 ms finish, while one
        // at t+1200 ms only shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000){
            finish();
        }else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Main-thread delivery lets the handler redraw the mode and replay lastIntent straight onto
     * the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMainEvent event) {
        applyPowerMode();

        if (lastIntent != null) {
            onBatteryChanged(lastIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last battery intent so the labels and the charging panel reflect changes
        // made while another activity was in front.
        if (lastIntent != null) {
            onBatteryChanged(lastIntent);
        }

        if (MyApplication.debug){
            tvNoticeTip.setVisibility(View.GONE);
            viewDiv.setVisibility(View.GONE);
        }
        // The early access entry shows only when locked with ads shown, while the notice tip and
        // divider follow only the lock state.
        tvEarlyAccess.setVisibility(!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
        ivBrush.setVisibility(!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
        tvNoticeTip.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
        viewDiv.setVisibility(!PowerModeUtil.isUnlocked() ? View.VISIBLE : View.GONE);

        privacyPolicyShowState(viewTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing charging ends the animation thread at its next loop check, within about 150 ms.
        charging = false;
        if (brushAnimator != null) {
            brushAnimator.cancel();
        }
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);

        // Stored before the null-action check, so an intent without an action is still what
        // onResume and onMessageEvent replay.
        lastIntent = intent;

        if (intent.getAction() == null) return;

        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Integer percent: level 57 of scale 100 gives 57, level 3 of scale 5 gives 60; scale
            // must be non-zero here.
            int currPercent = level * 100 / scale;
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            tvBatteryPercent.setText(String.format("%s%%", currPercent));

            // Remaining capacity is the profile capacity times the level fraction; 4000 mAh at 50
            // of 100 leaves 2000.
            double residueCapacity = PowerProfileUtil.getBatteryCapacity(this) * (level / (float) scale);

            int screenBrightness = Math.min(DeviceUtil.getScreenBrightness(this), 0xff);
            // Draw is the screen-on power plus a third of the full-screen power scaled by
            // brightness capped at 255; with screen.on 100, screen.full 300 and brightness 255 the
            // draw is 200, so 2000 mAh lasts 10 hours.
            double totalDischargePower = PowerProfileUtil.getAveragePower(this, "screen.on") + PowerProfileUtil.getAveragePower(this, "screen.full") / 3.0 * (screenBrightness / 255.0f);
            //剩余可用时间(小时) = 剩余电量 / 放电功率
            double remainAvailableTime = residueCapacity / totalDischargePower;
            int availableHour = (int) remainAvailableTime;
            // Minutes come from the fractional hour: 2.5 hours gives 2 and 30, so availableTime
            // becomes 150.
            int availableMinute = (int) (remainAvailableTime * 60 % 60);

            availableTime = availableHour * 60 + availableMinute;

            if (remainAvailableTime < 1) {
                tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(availableMinute)));
            } else {
                tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(availableHour), String.valueOf(availableMinute)));
            }

            progressBar.setProgress(currPercent);

            if (currPercent >= 0 && currPercent <= 30) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_orange_progress));
            } else if (currPercent > 30 && currPercent <= 70) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_yellow_progress));
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_green_progress));
            }

            // Unknown, discharging and not-charging collapse the panel and end the charging state;
            // charging and full draw the charging card; a missing status extra, -1, changes
            // nothing.
            switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN://未知
                case BatteryManager.BATTERY_STATUS_DISCHARGING://放电中
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING://未充电
                    // Resetting panelAutoExpanded lets the next charging session expand the panel
                    // again.
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    panelAutoExpanded = false;

                    waveHeaderCharging.stop();
                    // The animation guard is cleared here as well as when the thread stops, so a
                    // new charging session can start the progress thread again.
                    chargingAnimRunning = false;
                    charging = false;

                    ivCharging.setVisibility(View.GONE);
                    chargingProgressBar.setProgress(0);

                    // The use-time label is written again because a prior charging broadcast,
                    // through updateChargingStatus, set it to the time to full.
                    if (remainAvailableTime < 1) {
                        tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(availableMinute)));
                    } else {
                        tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(availableHour), String.valueOf(availableMinute)));
                    }
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING://充电中
                case BatteryManager.BATTERY_STATUS_FULL://电池满电
                    updateChargingStatus(currPercent, plugged);
                    // The panel is auto-expanded at most once per session and only while
                    // MainActivity is the top activity; a user collapse stays until discharging
                    // resets the flag.
                    if (!panelAutoExpanded) {
                        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && ActivityUtils.getTopActivity() instanceof MainActivity) {
                            panelAutoExpanded = true;
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                            waveHeaderCharging.start();
                        }
                    }
                    charging = true;

                    ivCharging.setVisibility(View.VISIBLE);
                    // Each broadcast resets the animated bar to the real percent, and a thread
                    // already running keeps stepping from there.
                    chargingAnimProgress = currPercent;
                    chargingProgressBar.setProgress(currPercent);
                    chargingProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_alpha_white_progress));
                    // A full battery shows the charging card but clears charging, so a thread
                    // started just below exits at its first check and a running one stops.
                    if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL) {
                        charging = false;
                    }
                    startChargingAnimation(currPercent);
                    break;
                case -1://无法监测
                    break;
            }
        }
    }

    @Override
    public boolean shouldUseImmersiveBar() {
        return false;
    }
}
