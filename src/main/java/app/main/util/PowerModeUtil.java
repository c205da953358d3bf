/*
 * Applies and restores power profiles by writing device settings through DeviceUtil, and keeps
 * related state in SPUtils preferences. Each apply method records a mode code under "powerMode" (2
 * balanced, 3 save, 4 ultra) and switches brightness to manual. It then sets brightness, screen
 * timeout, touch sound, haptics, the ringer and Bluetooth. restoreResetMode writes "1" and replays
 * the settings saved as JSON under "resetMode". The other helpers check permissions, collapse the
 * status bar by reflection, read an ad-version flag, and decide whether features are unlocked.
 */
package app.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import java.lang.reflect.Method;

public class PowerModeUtil {

    //应用省电模式
    public static void applyPowerSaveMode(int maxBrightness, Context context) {
        SPUtils.getInstance().put("powerMode", "3");
        // Manual mode is set first, so the fixed level below is not left under automatic control.
        DeviceUtil.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // A maxBrightness above 255 means the device scale goes past 0–255, so the level is
        // percent × 40 (30 × 40 = 1200). Otherwise it is 76, about 30% of 255.
        if (maxBrightness > 255) {
            DeviceUtil.setScreenBrightness(context, 30 * 40);
        } else {
            DeviceUtil.setScreenBrightness(context, 76);
        }
        // Given in seconds, this is stored as 15000 ms.
        DeviceUtil.setScreenOffTimeout(context, 15);
        // Touch sound and haptics are written only when they are currently on, which skips a write
        // and a notification when they are already 0.
        if (DeviceUtil.getTouchSound(context) != 0) {
            DeviceUtil.setTouchSound(context, 0);
        }
        if (DeviceUtil.getHapticFeedback(context) != 0) {
            DeviceUtil.setHapticFeedback(context, 0);
        }
        // Silent here means the vibrate ringer. On Android N and later without policy access, this
        // opens settings and leaves the ringer unchanged, but the Bluetooth step below still runs.
        DeviceUtil.setSilentMode(context, true);
        DeviceUtil.disableBluetooth();
    }

    /**
     * Restores the settings saved as JSON under "resetMode". An empty or missing value gives a
     * null PowerMode, and then no setting is changed.
     */
    public static void restoreResetMode(Context context) {
        // The mode code becomes "1" before parsing, so it changes even when no saved settings
        // exist.
        SPUtils.getInstance().put("powerMode", "1");
        String resetMode = SPUtils.getInstance().getString("resetMode", "");
        // Malformed JSON makes fromJson throw, and that exception is not caught in this method.
        PowerMode powerMode = new Gson().fromJson(resetMode, PowerMode.class);
        if (powerMode == null) {
            return;
        }
        DeviceUtil.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // The saved level is written as is, without the maxBrightness scaling the apply methods
        // use.
        DeviceUtil.setScreenBrightness(context, powerMode.brightness);
        // dormant is held in milliseconds and divided down to seconds, so 30000 becomes 30 and is
        // multiplied back when stored. The integer division drops any remainder under a second.
        DeviceUtil.setScreenOffTimeout(context, powerMode.dormant / 1000);
        if (powerMode.bluetoothOpen) {
            DeviceUtil.enableBluetooth();
        } else {
            DeviceUtil.disableBluetooth();
        }
        DeviceUtil.setTouchSound(context, powerMode.touchVoice);
        DeviceUtil.setHapticFeedback(context, powerMode.touchVibrate);
        // A true isRingerNormal passes silentMode false and restores ringing; false sets vibrate.
        DeviceUtil.setSilentMode(context, !powerMode.isRingerNormal);
    }

    //应用超级省电模式
    public static void applyUltraSaveMode(int maxBrightness, Context context) {
        SPUtils.getInstance().put("powerMode", "4");
        DeviceUtil.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (maxBrightness > 255) {
            // 5 × 40 = 200 on the wider scale, otherwise 12, about 5% of 255.
            DeviceUtil.setScreenBrightness(context, 5 * 40);
        } else {
            DeviceUtil.setScreenBrightness(context, 12);
        }
        // Ultra uses the same 30 s timeout as balanced, while the save mode uses 15 s.
        DeviceUtil.setScreenOffTimeout(context, 30);
        if (DeviceUtil.getTouchSound(context) != 0) {
            DeviceUtil.setTouchSound(context, 0);
        }
        if (DeviceUtil.getHapticFeedback(context) != 0) {
            DeviceUtil.setHapticFeedback(context, 0);
        }
        DeviceUtil.setSilentMode(context, true);
        DeviceUtil.disableBluetooth();
    }

    //应用均衡模式
    public static void applyBalancedMode(int maxBrightness, Context context) {
        SPUtils.getInstance().put("powerMode", "2");
        DeviceUtil.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (maxBrightness > 255) {
            // 50 × 40 = 2000 on the wider scale, otherwise 127, half of 255.
            DeviceUtil.setScreenBrightness(context, 50 * 40);
        } else {
            DeviceUtil.setScreenBrightness(context, 127);
        }
        DeviceUtil.setScreenOffTimeout(context, 30);
        if (DeviceUtil.getTouchSound(context) != 0) {
            DeviceUtil.setTouchSound(context, 0);
        }
        if (DeviceUtil.getHapticFeedback(context) != 0) {
            DeviceUtil.setHapticFeedback(context, 0);
        }
        // Balanced keeps normal ringing, unlike the other two modes, but still turns Bluetooth
        // off.
        DeviceUtil.setSilentMode(context, false);
        DeviceUtil.disableBluetooth();
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // The result starts true, so an empty array returns true. Every permission is still
        // checked after one fails.
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
            allGranted = allGranted && granted;
        }
        return allGranted;
    }

    // 折叠状态栏（下拉通知栏）
    public static void collapseStatusBar(Context context) {
        // The service is fetched by its string name, and collapsePanels is looked up and called by
        // reflection. A missing service returns early; any other failure is printed and ignored.
        Object service = context.getSystemService("statusbar");
        if (service == null) return;
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method collapsePanels = statusbarManager.getMethod("collapsePanels");
            collapsePanels.setAccessible(true);
            collapsePanels.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isAdVersionA() {
        // The empty default means a missing key compares unequal to "A" and gives false. The
        // comparison is case-sensitive.
        String otherParamsForKey = BFYConfig.getOtherParamsForKey("adVersion", "");
        return otherParamsForKey.equals("A");
    }

    /**
     * Checks in order: the saved VIP flag, then review state, then the saved lock date; the first
     * one that holds returns true.
     */
    public static boolean isUnlocked() {
        boolean isVip = SPUtils.getInstance().getBoolean("isVip", false);
        if (isVip) {
            return true;
        }

        boolean reviewState = BFYMethod.isReviewState();
        if (reviewState) {
            return true;
        }

        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String lockDate = SPUtils.getInstance().getString("lock_date", "");
        // An empty saved date gives false. The date must equal today's yyyy.MM.dd string exactly,
        // so a date saved on an earlier day no longer unlocks once the day changes.
        return !TextUtils.isEmpty(lockDate) && today.equals(lockDate);
    }

    public static void saveLockDate(String lockDate) {
        // Callers must pass the same yyyy.MM.dd form that isUnlocked compares against.
        SPUtils.getInstance().put("lock_date", lockDate);
    }

    public static void saveVipState(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }


}
