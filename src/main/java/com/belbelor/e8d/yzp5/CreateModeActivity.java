/*
 * Loads a PowerMode from the JSON stored under "createMode", or builds one from the live system
 * settings, and shows it in the seek bar, the sleep-time list and four switches. A pick in the
 * sleep-time list is written into mode at once. The brightness and switch values are copied into
 * mode only when Save is tapped. Save then writes the JSON and the mode code, opens
 * PowerSuccessActivity and closes this screen.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.adapter.SleepTimeAdapter;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import app.main.util.DeviceUtil;
import app.main.util.TimeFormatter;

/**
 * 自定义模式: the user picks brightness, sleep time, Bluetooth, ringer, touch sound and vibration.
 * Saving stores them as JSON under "createMode", selects mode "0" and lets PowerSuccessActivity
 * apply them.
 */
public class CreateModeActivity extends BaseActivity {
    @BindView(R.id.seekBrightness)
    public SeekBar seekBrightness;
    @BindView(R.id.tvBrightness)
    public TextView tvBrightness;
    @BindView(R.id.tvSleepTime)
    public TextView tvSleepTime;
    @BindView(R.id.rvSleepTime)
    public RecyclerView rvSleepTime;
    @BindView(R.id.switchBluetooth)
    public Switch switchBluetooth;
    @BindView(R.id.switchVoice)
    public Switch switchVoice;
    @BindView(R.id.switchTouchTip)
    public Switch switchTouchTip;
    @BindView(R.id.switchVibrate)
    public Switch switchVibrate;

    /**
     * Sleep times in ms, the values that the main card and the mode dialog can show.
     */
    public int[] sleepTimes = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};
    /**
     * The mode being edited; initContent sets it before any click can reach onClick, and both the
     * sleep-time picker and Save write into it.
     */
    public PowerMode mode;

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_mode;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Starts from the stored custom mode, else from the current system settings.
        mode = new Gson().fromJson(SPUtils.getInstance().getString("createMode", ""), PowerMode.class);
        // Gson gives null when nothing is stored yet, so the first visit starts from the current
        // system values.
        if (mode == null) {
            mode = new PowerMode();
            mode.brightness = BrightnessUtils.getBrightness();
            mode.dormant = DeviceUtil.getScreenOffTimeout(this);
            mode.bluetoothOpen = DeviceUtil.isBluetoothEnabled();
            mode.isRingerNormal = DeviceUtil.isRingerNormal(this);
            mode.touchVoice = DeviceUtil.getTouchSound(this);
            mode.touchVibrate = DeviceUtil.getHapticFeedback(this);
        }

        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer percent of the bar's own maximum: for example, progress 128 with a max
                // of 255 gives 12800 / 255 = 50, shown as "50%".
                tvBrightness.setText(String.format("%s%%", progress * 100 / seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBrightness.setProgress(mode.brightness);
        // Set here as well, because setProgress does not call the listener when the progress
        // already has that value, and the label would then keep its layout text.
        tvBrightness.setText(String.format("%s%%", seekBrightness.getProgress() * 100 / seekBrightness.getMax()));

        tvSleepTime.setText(TimeFormatter.formatDuration(this, mode.dormant));
        // labels runs parallel to sleepTimes, so the adapter's position picks both the stored
        // milliseconds and the text; pos 2 gives 60000.
        String[] labels = new String[sleepTimes.length];
        for (int i = 0; i < sleepTimes.length; i++) {
            labels[i] = TimeFormatter.formatDuration(this, sleepTimes[i]);
        }
        rvSleepTime.setLayoutManager(new LinearLayoutManager(this));
        rvSleepTime.setAdapter(new SleepTimeAdapter(labels, pos -> {
            mode.dormant = sleepTimes[pos];
            tvSleepTime.setText(labels[pos]);
            rvSleepTime.setVisibility(View.GONE);
        }));

        switchBluetooth.setChecked(mode.bluetoothOpen);
        switchVoice.setChecked(mode.isRingerNormal);
        // touchVoice and touchVibrate hold 1 for on; any other value shows the switch off.
        switchTouchTip.setChecked(mode.touchVoice == 1);
        switchVibrate.setChecked(mode.touchVibrate == 1);
    }

    @OnClick({R.id.ivPageBack, R.id.lnSleepTime, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.lnSleepTime:
                // The row only shows or hides the list; the choice itself is made in the adapter
                // callback.
                rvSleepTime.setVisibility(rvSleepTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvSave:
                // mode.dormant is not read back here because the list callback already stored it.
                mode.brightness = seekBrightness.getProgress();
                mode.bluetoothOpen = switchBluetooth.isChecked();
                mode.isRingerNormal = switchVoice.isChecked();
                mode.touchVoice = switchTouchTip.isChecked() ? 1 : 0;
                mode.touchVibrate = switchVibrate.isChecked() ? 1 : 0;
                SPUtils.getInstance().put("createMode", new Gson().toJson(mode));
                // Code 0 marks the custom mode as the one in use, the same value that is passed as
                // currentMode.
                SPUtils.getInstance().put("powerMode", "0");
                startActivity(new Intent(this, PowerSuccessActivity.class).putExtra("currentMode", 0));
                finish();
                break;
        }
    }
}
