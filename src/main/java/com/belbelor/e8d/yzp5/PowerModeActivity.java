/*
 * Lets the user pick one of four preset power modes, numbered 1 to 4 (reset, smart, long, sleep),
 * or a mode 0 shown with the create-mode views, and marks the choice beside each row. The shared
 * field currentMode carries the choice. initContent seeds it from the saved "powerMode"
 * preference, and taps on rows or marks and actions from the notification overwrite it. The
 * confirm dialog and the save button read it, mark the matching notification icon, re-post
 * notification 1 and move to PowerSuccessActivity with the mode as an extra, finishing this
 * screen. Notification actions also apply device settings through PowerModeUtil, using the
 * brightness read at start-up.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import app.main.util.PowerModeUtil;
import app.main.util.DeviceUtil;

import per.goweii.anylayer.DialogLayer;

public class PowerModeActivity extends BaseActivity {

    /**
     * These views are assigned by PowerModeActivity_ViewBinding and set back to null by its
     * unbind, so nothing may touch them after unbinding.
     */
    @BindView(R.id.ivSmartMode)
    public ImageView ivSmartMode;
    @BindView(R.id.ivLongMode)
    public ImageView ivLongMode;
    @BindView(R.id.ivSleepMode)
    public ImageView ivSleepMode;
    @BindView(R.id.ivResetMode)
    public ImageView ivResetMode;
    @BindView(R.id.ivCreateMode)
    public ImageView ivCreateMode;
    @BindView(R.id.tvCreateMode_1)
    public TextView tvCreateMode_1;
    @BindView(R.id.tvCreateMode)
    public TextView tvCreateMode;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    /**
     * Selected mode, 0 to 4. It starts at 1, so a missing or unknown "powerMode" preference leaves
     * the reset mode chosen without setting any mark.
     */
    public int currentMode = 1;
    /**
     * Fetched in initContent. showModeDialog reads "resetMode" from it, so the dialog needs
     * initContent to have run first.
     */
    public SPUtils preferences;
    /**
     * Read once in initContent and passed unchanged to every PowerModeUtil call in onNotifyAction.
     */
    public int currentBrightness;


    /**
     * Turns a sleep timeout in milliseconds into a short label: seconds with "S" up to one minute,
     * and minutes with "M" above that. Only the seven listed values match. For example, 120000
     * gives "2M", while 45000, 0 or a negative value all fall through to the "forever" string.
     */
    public final void formatDormantTime(TextView textView, int dormant) {
        switch (dormant) {
            case 15 * 1000:
                textView.setText(String.format("%sS", 15));
                break;
            case 30 * 1000:
                textView.setText(String.format("%sS", 30));
                break;
            case 60 * 1000:
                textView.setText(String.format("%sS", 60));
                break;
            case 120 * 1000:
                textView.setText(String.format("%sM", 2));
                break;
            case 300 * 1000:
                textView.setText(String.format("%sM", 5));
                break;
            case 600 * 1000:
                textView.setText(String.format("%sM", 10));
                break;
            case 30 * 60 * 1000:
                textView.setText(String.format("%sM", 30));
                break;
            default:
                textView.setText(R.string.forever);
                break;
        }
    }

    /**
     * Finishing here removes this screen from the back stack, so going back from the success
     * screen does not return to it.
     */
    public final void jumpToSuccess(int currentMode) {
        startActivity(new Intent(PowerModeActivity.this, PowerSuccessActivity.class).putExtra("currentMode", currentMode));
        finish();
    }

    /**
     * Clears all four preset marks and hides the custom-mode mark. Callers set the one mark they
     * want afterwards, so this call has to come first.
     */
    public final void clearModeSelection() {
        ivSmartMode.setImageResource(R.mipmap.ic_not_select);
        ivLongMode.setImageResource(R.mipmap.ic_not_select);
        ivSleepMode.setImageResource(R.mipmap.ic_not_select);
        ivResetMode.setImageResource(R.mipmap.ic_not_select);
        ivCreateMode.setVisibility(View.GONE);
    }

    /**
     * Builds a confirm dialog that describes the mode held in currentMode. The open button reads
     * currentMode again when it is tapped, instead of capturing it when the dialog is built.
     */
    public final void showModeDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_power_mode);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.dismissOnClick(R.id.ivDismiss);
        // On confirm, moves the mark, resets the notification's mode icons and highlights the
        // chosen one, re-posts the notification, then leaves for the success screen. A mode
        // outside 1 to 4, such as 0, matches no case but still re-posts and jumps.
        dialog.onClick(R.id.tvOpen, (layer, view) -> {
            switch (currentMode) {
                case 1:
                    clearModeSelection();
                    ivResetMode.setImageResource(R.mipmap.ic_selected);
                    resetNotifyIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                    }
                    break;
                case 2:
                    clearModeSelection();
                    ivSmartMode.setImageResource(R.mipmap.ic_selected);
                    resetNotifyIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                    }
                    break;
                case 3:
                    clearModeSelection();
                    ivLongMode.setImageResource(R.mipmap.ic_selected);
                    resetNotifyIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                    }
                    break;
                case 4:
                    clearModeSelection();
                    ivSleepMode.setImageResource(R.mipmap.ic_selected);
                    resetNotifyIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                    }
                    break;
            }
            // The notification and its manager are inherited and checked for null. When either is
            // missing, the icon changes made in remoteViews are never shown.
            if (null != notificationManager && null != notification) {
                notificationManager.notify(1, notification);
            }
            layer.dismiss();
            jumpToSuccess(currentMode);
        });
        // Fills the dialog's feature views before it appears. Any view a mode does not touch keeps
        // its look from the layout.
        dialog.bindView(layer -> {
                    TextView tvPowerMode = layer.getView(R.id.tvPowerMode);
                    TextView tvSleepTime = layer.getView(R.id.tvSleepTime);
                    TextView tvBluetooth = layer.getView(R.id.tvBluetooth);
                    TextView tvVoice = layer.getView(R.id.tvVoice);
                    TextView tvTouchTip = layer.getView(R.id.tvTouchTip);
                    TextView tvVibrate = layer.getView(R.id.tvVibrate);
                    TextView tvBrightness = layer.getView(R.id.tvBrightness);
                    switch (currentMode) {
                        case 1:
                            tvPowerMode.setText(R.string.reset_mode);
                            // Reset mode reads its saved settings as JSON. If the key is missing,
                            // the empty string passed to Gson gives null, and only the title shows.
                            String resetMode = preferences.getString("resetMode", "");
                            PowerMode mode = new Gson().fromJson(resetMode, PowerMode.class);
                            if (mode == null) {
                                break;
                            }
                            formatDormantTime(tvSleepTime, mode.dormant);
                            // Only features the saved mode turns on are highlighted. Features that
                            // are off keep the layout's default look.
                            if (mode.bluetoothOpen) {
                                tvBluetooth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_bluetooth_s, 0, 0);
                                tvBluetooth.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                            }
                            if (mode.isRingerNormal) {
                                tvVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_voice_s, 0, 0);
                                tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                            }
                            if (mode.touchVoice == 1) {
                                tvTouchTip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_touch_tip_s, 0, 0);
                                tvTouchTip.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                            }
                            if (mode.touchVibrate == 1) {
                                tvVibrate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_vibrate_s, 0, 0);
                                tvVibrate.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                            }
                            // Values above 255 are divided by 4000 and others by 255, then
                            // truncated to a whole percent. For example, 2000 gives 50%, and 128
                            // also gives 50% (50.19 truncated).
                            int brightness = new Gson().fromJson(preferences.getString("resetMode", ""), PowerMode.class).brightness;
                            if (brightness > 255) {
                                tvBrightness.setText(String.format("%s%%", (int) (brightness / 4000f * 100)));
                            } else {
                                tvBrightness.setText(String.format("%s%%", (int) (brightness / 255f * 100)));
                            }
                            break;
                        // Preset modes show fixed values here rather than anything saved.
                        case 2:
                            tvPowerMode.setText(R.string.smart_mode);
                            tvVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_voice_s, 0, 0);
                            tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                            // The formatDormantTime call on the next line replaces this "2S" text,
                            // so the dialog shows "30S".
                            tvSleepTime.setText(String.format("%sS", 2));
                            formatDormantTime(tvSleepTime, 30 * 1000);
                            tvBrightness.setText(String.format("%s%%", 50));
                            break;
                        case 3:
                            tvPowerMode.setText(R.string.long_mode);
                            // As above, the next line replaces "2S", and the dialog shows "15S".
                            tvSleepTime.setText(String.format("%sS", 2));
                            formatDormantTime(tvSleepTime, 15 * 1000);
                            tvBrightness.setText(String.format("%s%%", 30));
                            break;
                        case 4:
                            tvPowerMode.setText(R.string.sleep_mode);
                            formatDormantTime(tvSleepTime, 30 * 1000);
                            tvBrightness.setText(String.format("%s%%", 5));
                            break;
                    }
                });
        dialog.show();
    }

    /**
     * Handles mode actions sent from the notification. It updates the marks and currentMode here
     * and applies the device settings through PowerModeUtil. "notify_create" is ignored.
     * "notify_reset" changes only the marks and currentMode. "notify_power_save" and "notify_long"
     * apply the same mode.
     */
    @Override
    public void onNotifyAction(String action) {
        super.onNotifyAction(action);
        switch (action) {
            case "notify_power_save":
                Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                clearModeSelection();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 3;
                // currentBrightness is the value read in initContent. It is not read again for
                // each action.
                PowerModeUtil.applyPowerSaveMode(currentBrightness, this);  // 省电模式
                break;
            case "notify_create":
                break;
            case "notify_smart":
                Log.i("NotificationBroadcast", "onReceive: notify_smart");
                clearModeSelection();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 2;
                PowerModeUtil.applyBalancedMode(currentBrightness, this); // 聪明模式
                break;
            case "notify_long":
                Log.i("NotificationBroadcast", "onReceive: notify_long");
                clearModeSelection();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 3;
                PowerModeUtil.applyPowerSaveMode(currentBrightness, this); // 长续航
                break;
            case "notify_sleep":
                Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                clearModeSelection();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 4;
                PowerModeUtil.applyUltraSaveMode(currentBrightness, this);  // 睡眠模式
                break;
            case "notify_reset":
                clearModeSelection();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 1;
                break;
        }
    }

    @Override
    public boolean shouldUseImmersiveBar() {
        return false;
    }

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    /**
     * This layout must contain every id that PowerModeActivity_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_power_mode;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Read here because onNotifyAction passes it on. Until this line runs, the field holds 0.
        currentBrightness = DeviceUtil.getScreenBrightness(this);
        preferences = SPUtils.getInstance();
        // The mode is kept as a string. An empty or unknown value matches no case and leaves
        // currentMode at 1.
        String powerMode = preferences.getString("powerMode", "");
        switch (powerMode) {
            case "0":
                // clearModeSelection hides ivCreateMode, so it has to run before that mark is
                // shown again below.
                clearModeSelection();
                tvCreateMode.setVisibility(View.GONE);
                tvCreateMode_1.setVisibility(View.VISIBLE);
                ivCreateMode.setVisibility(View.VISIBLE);
                currentMode = 0;
                break;
            case "1":
                clearModeSelection();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 1;
                break;
            case "2":
                clearModeSelection();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 2;
                break;
            case "3":
                clearModeSelection();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 3;
                break;
            case "4":
                clearModeSelection();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                currentMode = 4;
                break;
        }
        // A saved "createMode" value swaps the two create-mode labels even when a preset mode is
        // selected. In that case ivCreateMode stays hidden.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("createMode", ""))) {
            tvCreateMode.setVisibility(View.GONE);
            tvCreateMode_1.setVisibility(View.VISIBLE);
        }
        showBannerAd(flBannerAd);
    }

    @OnClick({R.id.tvCancel, R.id.lnSmartMode, R.id.lnLongMode, R.id.lnSleepMode, R.id.lnResetMode, R.id.flCreateMode
            , R.id.ivSmartMode, R.id.ivLongMode, R.id.ivSleepMode, R.id.ivResetMode, R.id.tvSave})
    public void onClick(View view) {
        // Row taps open the confirm dialog. Mark taps only move the mark and currentMode and stay
        // on this screen. Save applies whatever currentMode holds.
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.lnSmartMode:
                currentMode = 2;
                showModeDialog();
                break;
            case R.id.lnLongMode:
                currentMode = 3;
                showModeDialog();
                break;
            case R.id.lnSleepMode:
                currentMode = 4;
                showModeDialog();
                break;
            case R.id.lnResetMode:
                currentMode = 1;
                showModeDialog();
                break;
            case R.id.flCreateMode:
                // Returns without starting anything when the top activity is already a
                // CreateModeActivity, so repeated taps open only one such screen.
                if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {
                    return;
                }

                startActivity(new Intent(this, CreateModeActivity.class));
                break;
            case R.id.ivSmartMode:
                currentMode = 2;
                clearModeSelection();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivLongMode:
                currentMode = 3;
                clearModeSelection();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivSleepMode:
                currentMode = 4;
                clearModeSelection();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivResetMode:
                currentMode = 1;
                clearModeSelection();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.tvSave:
                // Same notification update as the dialog's open button, but the on-screen marks
                // are left unchanged. Mode 0 matches no case but still re-posts and jumps.
                switch (currentMode) {
                    case 1:
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                        }
                        break;
                    case 2:
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                        }
                        break;
                    case 3:
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }
                        break;
                    case 4:
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                        }
                        break;
                }
                if (null != notificationManager && null != notification) {
                    notificationManager.notify(1, notification);
                }
                jumpToSuccess(currentMode);
                break;
        }
    }
}
