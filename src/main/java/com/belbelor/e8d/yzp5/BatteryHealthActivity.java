/*
 * Shows a battery health screen. On open it spins an icon and fills a ring progress view from a
 * background thread, and back navigation and the swipe gesture stay blocked until the detecting
 * overlay is hidden. Each battery broadcast passed to onBatteryChanged updates temperature,
 * voltage and a health-state theme through updateStatus, then branches on the charging status.
 * While charging it shows the stored batteryPercent against the current percent, estimates
 * capacity from the current samples in MyApplication and the stored chargingTime, and labels the
 * charging speed. While discharging it estimates the remaining screen-on time from power-profile
 * figures.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.app.MyApplication;
import com.blankj.utilcode.util.SPUtils;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import app.main.util.PowerProfileUtil;
import app.main.util.DeviceUtil;

/**
 * 电池健康管理
 */
public class BatteryHealthActivity extends BaseActivity {
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.tvBatteryStatus)
    public TextView tvBatteryStatus;
    @BindView(R.id.tvHealth)
    public TextView tvHealth;
    @BindView(R.id.tvEstimate)
    public TextView tvEstimate;
    @BindView(R.id.tvCharging)
    public TextView tvCharging;
    @BindView(R.id.tvOriginal)
    public TextView tvOriginal;
    @BindView(R.id.tvVoltage)
    public TextView tvVoltage;
    @BindView(R.id.tvTemperature)
    public TextView tvTemperature;
    @BindView(R.id.clBatteryHealth)
    public ConstraintLayout clBatteryHealth;
    @BindView(R.id.ivShadow)
    public ImageView ivShadow;
    @BindView(R.id.lnChargingNumber)
    public LinearLayout lnChargingNumber;
    @BindView(R.id.tvDischarging)
    public TextView tvDischarging;
    @BindView(R.id.tvOldPercent)
    public TextView tvOldPercent;
    @BindView(R.id.tvNewPercent)
    public TextView tvNewPercent;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    /**
     * Overlay shown during the detecting animation; while it is VISIBLE the back key is ignored
     * and the progress thread keeps stepping.
     */
    @BindView(R.id.clDetecting)
    public ConstraintLayout clDetecting;
    @BindView(R.id.ivPowerMode)
    public ImageView ivPowerMode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_health;
    }
    /**
     * Turns a health percent into a years-and-months string: the percent scales 1277.5, the result
     * is truncated and divided by 30, then split by 12. For 80: 0.8 × 1277.5 = 1022, 1022 / 30 =
     * 34, giving 2年10月; 0 gives 0年0月.
     */
    public final String formatMonth(int percent){
        int val=(int)((float)percent/100f*1277.5f)/30;
        String  month=val/12+"年"+val%12+"月";
        return month;

    }
    /**
     * Converts a millisecond span to fractional hours, e.g. 5,400,000 ms gives 1.5; a negative
     * span gives negative hours.
     */
    public final float hoursSince(long millisFromlastcharge) {
        return (float) millisFromlastcharge / 1000 / 60 / 60; //hours
    }
    /**
     * Views change only when a stored batteryPercent and chargingTime exist. The capacity estimate
     * runs only when the current percent is exactly 20 above it and five current samples exist;
     * otherwise the estimate shows 95% of the rated capacity instead.
     */
    public final void estimateTime(int percent, String old) {
        // A chargingTime of 0, the default when nothing is stored, makes the whole method do
        // nothing, so tvEstimate keeps its earlier text.
        long chargingTime = SPUtils.getInstance().getLong("chargingTime", 0L);
        if(!TextUtils.isEmpty(old)&& chargingTime!=0){
            //电池健康度：由平均充电电流和充电时长估算实际容量，再与出厂容量比较
            if(percent-Integer.parseInt(old)==20&&MyApplication.currentSamples.size()>=5){//电量较记录值上升20%时才估算
                float average=0;
                //平均电流
                if(MyApplication.currentSamples.size()>=5){//至少需要5个采样值
                    for (Integer num : MyApplication.currentSamples) {
                        average+=num;
                    }
                    // Float mean of the samples, e.g. 1400, 1600, 1500, 1500, 1500 gives 1500.
                    average=average/MyApplication.currentSamples.size();
                }

                // Estimate = average × elapsed hours × 5 (the charge taken in over a 20% rise). For
                // example, an average of 1500 over 0.5 h gives 3,750.
                float estimateCapacity=average*hoursSince(System.currentTimeMillis()-chargingTime)*5;//由平均电流和充电时长估算容量
                // Clamps the estimate to the rated capacity from the power profile, so the health
                // figure never exceeds 100%.
                if(estimateCapacity>PowerProfileUtil.getBatteryCapacity(this)){
                    estimateCapacity=(float) PowerProfileUtil.getBatteryCapacity(this);
                    tvEstimate.setText(String.format("%smAh",(int)PowerProfileUtil.getBatteryCapacity(this)));
                }else if(estimateCapacity<0){
                    estimateCapacity=0;
                    tvEstimate.setText(String.format("%smAh", 0));
                }else {
                    tvEstimate.setText(String.format("%smAh", (int) estimateCapacity));
                }
                // Health is the estimate as a truncated percent of rated capacity: 3,750 of 4,000
                // gives 93.
                int health=(int)((estimateCapacity/(PowerProfileUtil.getBatteryCapacity(this)))*100);
                tvHealth.setText(String.format("%s%%",health));
                // Overwrites the status label and health text that updateStatus set earlier in the
                // same broadcast; 93 becomes 3年3月 (0.93 × 1277.5 = 1188, / 30 = 39 months).
                tvBatteryStatus.setText(formatMonth(health));
                // Removes the status icon that updateStatus placed beside the label, since the
                // label now holds a duration.
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            }else {
                // Used when the rise is not exactly 20 or fewer than five samples exist: 95% of
                // rated capacity, e.g. 4,000 gives 3,800.
                tvEstimate.setText(String.format("%dmAh", (int)(PowerProfileUtil.getBatteryCapacity(this)*0.95)));
            }


        }

    }

    /**
     * Applies a colour theme and label for a BatteryManager health constant; a value not listed
     * here, such as BATTERY_HEALTH_COLD, leaves every view as it was.
     */
    public final void updateStatus(int status){
        switch (status) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                ivShadow.setImageResource(R.mipmap.ic_green_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_green_gradient_corner_1);
                tvBatteryStatus.setText(R.string.battery_good);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_battery_good,0,0,0);
                tvHealth.setText(R.string.battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                ivShadow.setImageResource(R.mipmap.ic_orange_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_orange_gradient_corner);
                tvBatteryStatus.setText(R.string.overheat);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_over_hot,0,0,0);
                tvHealth.setText(R.string.overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                ivShadow.setImageResource(R.mipmap.ic_gray_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_gray_gradient_corner);
                tvBatteryStatus.setText(R.string.dead);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_dead,0,0,0);
                tvHealth.setText(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                ivShadow.setImageResource(R.mipmap.ic_yellow_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_yellow_gradient_corner);
                tvBatteryStatus.setText(R.string.over_voltage);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_over_voltage,0,0,0);
                tvHealth.setText(R.string.over_voltage);
                break;
            // Unspecified failure and unknown share the blue theme and icon and differ only in
            // their text.
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                ivShadow.setImageResource(R.mipmap.ic_blue_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_blue_gradient_corner);
                tvBatteryStatus.setText(R.string.unKnow_fail);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_unknow,0,0,0);
                tvHealth.setText(R.string.unKnow_fail);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                ivShadow.setImageResource(R.mipmap.ic_blue_shadow);
                clBatteryHealth.setBackgroundResource(R.drawable.shape_bg_blue_gradient_corner);
                tvBatteryStatus.setText(R.string.unKnow);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_unknow,0,0,0);
                tvHealth.setText(R.string.unKnow);
                break;
        }
    }
    /**
     * 启动进度线性增长动画
     */
    public final void startProgressAnimation() {
        // Runs on its own thread so the 5 ms sleeps do not block the UI, and each step posts its
        // view update to the UI thread. Steps of 0.25 from 0 to 100 make 401 updates, at least
        // about two seconds.
        new Thread(()->{
                for (float percent = 0; percent <=100 ; percent+=0.25) {
                    //每5毫秒刷新一次环形进度控件
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //开启子线程后不可直接操作UI，需要将UI操作发送到UI线程执行
                    float finalPercent = percent;
                    runOnUiThread(() -> {
                        progressView.setPercent(finalPercent);
                        // At 99.5 the overlay is hidden and the swipe gesture that initContent
                        // turned off is turned back on; updates posted after that still set the
                        // ring and hide the already hidden overlay again.
                        if(finalPercent>=99.5){clDetecting.setVisibility(View.GONE);
                            getSwipeBackLayout().setEnableGesture(true);
                        }
                    });

                    // 0.25 is exact in float, so percent reaches exactly 100. The visibility check
                    // reads the view from this thread, so the loop stops on the first step after
                    // the UI thread has run the hide.
                    if(percent==100||clDetecting.getVisibility()!=View.VISIBLE){
                        break;
                    }
                }
            }).start();
    }
    public final void startRotateAnimation() {
        // One full turn around the view's centre every 700 ms, at constant speed, repeating
        // without end.
        RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(700);                //设置动画持续周期
        rotateAnim.setInterpolator(new LinearInterpolator());   //设置插值器
        rotateAnim.setRepeatCount(Animation.INFINITE);                  //设置重复次数
        rotateAnim.setRepeatMode(Animation.RESTART);
        ivPowerMode.startAnimation(rotateAnim);
    }
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // The gesture stays off until the progress animation hides the detecting overlay.
        getSwipeBackLayout().setEnableGesture(false);
        // Rated capacity from the power profile, truncated to whole mAh.
        tvOriginal.setText(String.format("%smAh",(int)PowerProfileUtil.getBatteryCapacity(BatteryHealthActivity.this)));
        startRotateAnimation();
        startProgressAnimation();



    }
    @Override
    public void onBackPressed() {
        // The back key does nothing while the overlay is visible; the on-screen back icon handled
        // in onClick still finishes the screen.
        if(clDetecting.getVisibility()== View.VISIBLE)return;
        super.onBackPressed();
    }
    @OnClick({R.id.ivPageBack,R.id.ivQuestion})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivQuestion:
                startActivity(new Intent(this,BatteryTipActivity.class));
        }
    }
    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if(action==null)return;
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // 判断它是否是为电量变化的Broadcast Action
            // 获得当前电量
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // 获得手机总电量
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            //percent
            int percent = level * 100 / scale;
            // 获得当前的充电状态
            int status = intent.getIntExtra("status",-1);
            // Health defaults to a value that no case in updateStatus handles, so a missing extra
            // leaves the theme unchanged.
            int health = intent.getIntExtra("health", 0); //电池健康状态
            int voltage = intent.getIntExtra("voltage",0);
            int temperature = intent.getIntExtra("temperature",0);
            // Temperature arrives in tenths of a degree and voltage in millivolts: 305 shows 30.5℃
            // and 4200 shows 4.2V.
            tvTemperature.setText(String.format("%.1f℃", (double) temperature / 10));
            tvVoltage.setText(String.format("%.1fV", (double) voltage / 1000));
            // Runs before the status branch, so in the charging branch estimateTime can replace
            // the label and health text set here.
            updateStatus(health);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING://充电
                // A full battery is handled the same as charging.
                case BatteryManager.BATTERY_STATUS_FULL:
                    lnChargingNumber.setVisibility(View.VISIBLE);
                    tvDischarging.setVisibility(View.GONE);
                    // percent is level × 100 / scale in integer arithmetic, so 45 of 100 gives 45,
                    // and scale must be non-zero.
                    tvNewPercent.setText(String.format("%s%%",percent));

                    String old= SPUtils.getInstance().getString("batteryPercent", "");
                    // With no stored batteryPercent the range starts at 0%.
                    tvOldPercent.setText(TextUtils.isEmpty(old)?"0% ～ ":old+"% ～");
                    // readBatteryCurrent comes from BaseActivity; an empty reading skips
                    // estimateTime and shows 95% of rated capacity.
                    if(TextUtils.isEmpty(readBatteryCurrent())){
                        tvEstimate.setText(String.format("%dmAh", (int)(PowerProfileUtil.getBatteryCapacity(BatteryHealthActivity.this)*0.95)));
                    }else {
                        estimateTime(percent,old);
                    }
                    Log.i("exec_value", "receiveBroad: "+readBatteryCurrent());
                    tvCharging.setText(R.string.charging);
                    // Until five current samples exist the label keeps the generic charging text.
                    // The integer mean picks the speed: 1800, 2100, 1900, 2200 and 2000 sum to
                    // 10,000, a mean of 2000, so fast charging.
                    if(MyApplication.currentSamples.size()>=5) {//至少需要5个采样值
                        int average=0;
                        for (Integer num : MyApplication.currentSamples) {
                            average+=num;
                        }
                        average=average/MyApplication.currentSamples.size();
                        if(average>=2000){//快充
                            tvCharging.setText(R.string.fast_charging);
                        }else if(average>=1000){//普通充
                            tvCharging.setText(R.string.normal_charging);
                        }else {//慢充
                            tvCharging.setText(R.string.slow_charging);
                        }
                    }
                    break;

                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                case BatteryManager.BATTERY_STATUS_DISCHARGING://放电
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    // Power-profile averages for the screen on and at full brightness; only the
                    // screen's draw enters the estimate.
                    double averagePower = PowerProfileUtil.getAveragePower(this, "screen.on");
                    double screenFullPower = PowerProfileUtil.getAveragePower(this, "screen.full");

                    double levelP = (float) level / scale;
                    // Brightness is capped at 255 and then scaled to the range 0 to 1.
                    double screenBrightness = Math.min(255, DeviceUtil.getScreenBrightness(this));
                    screenBrightness = (float) screenBrightness / 255f;
                    // Screen draw is screen.on + screen.full / 3 × the brightness fraction, and
                    // capacity × level fraction / draw gives hours. With 4,000 capacity, level 50
                    // of 100, screen.on 100, screen.full 300 and full brightness: 100 + 100 = 200,
                    // and 4,000 × 0.5 / 200 = 10 hours.
                    double screenPower = (averagePower + (screenFullPower / 3) * screenBrightness);
                    screenPower = PowerProfileUtil.getBatteryCapacity(this) * levelP / screenPower;
                    // Minutes are the fractional part of the hours: 2.75 hours gives 45.
                    double minutes = (screenPower * 60) % 60;             //剩几分钟
                    // Under one hour only minutes are shown, e.g. 0.75 gives 45; otherwise whole
                    // hours and minutes are shown.
                    if (screenPower < 1) {
                        tvDischarging.setText(String.format(getString(R.string.available_time), String.valueOf((int) minutes)));
                    }else{
                        tvDischarging.setText(String.format(getString(R.string.available_time_1), String.valueOf((int) screenPower),String.valueOf((int) minutes)));

                    }
                    lnChargingNumber.setVisibility(View.GONE);
                    tvDischarging.setVisibility(View.VISIBLE);
                    tvCharging.setText(R.string.discharging);
                    // Replaces only the unknown text, so a capacity estimate shown while charging
                    // stays after unplugging.
                    if(tvEstimate.getText().toString().equals(getString(R.string.unKnow))){
                        tvEstimate.setText(String.format("%dmAh", (int)(PowerProfileUtil.getBatteryCapacity(BatteryHealthActivity.this)*0.95)));
                    }
                    break;
            }
        }
    }
}
