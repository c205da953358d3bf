/*
 * Reads and changes device state through static helpers. They cover build and CPU facts, memory
 * and storage sizes, network details, and system settings such as brightness, screen timeout,
 * touch sound, haptics, rotation, ringer mode and Bluetooth. Each setter writes a Settings.System
 * value and then notifies observers of that setting's URI, so listeners see the change. The
 * settings getters catch a missing setting and return a default: 0, or -1 for brightness. Writing
 * system settings requires the write-settings permission, and setSilentMode may open the
 * notification-policy screen instead of changing anything.
 */
package app.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the first line of /proc/meminfo and keeps only its digits, taken as kB. Any failure
     * returns 0; the reader is closed once the line is read.
     */
    public static long getTotalMemory() {
        String str1 = "/proc/meminfo";
        String str2;
        long initial_memory = 0;
        try {
            FileInputStream localFileInputStream = new FileInputStream(new File(str1));
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
            str2 = localBufferedReader.readLine();
            localBufferedReader.close();

            StringBuilder sb = new StringBuilder();
            // Only digits are kept, so a line such as "MemTotal: 3882428 kB" yields 3882428; any
            // digits in the label itself would be joined in too.
            for (int i = 0; i < str2.toCharArray().length; i++) {
                char c = str2.toCharArray()[i];
                if (c >= '0' && c <= '9') {
                    sb.append(str2.toCharArray()[i]);
                }
            }
            // If no digits were found, the string is empty and parseLong throws; the catch then
            // leaves the value at 0.
            initial_memory = Long.parseLong(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts kB to bytes, so 3882428 kB becomes 3975606272.
        return initial_memory * 1024L;
    }

    /**
     * True when the ringer is normal, that is, not silent.
     */
    public static boolean isRingerNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return false;
        // Vibrate and silent modes both give false, as does a missing audio service.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, so each Bluetooth helper
        // checks for null before using it.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return false;
        return adapter.isEnabled();
    }

    public static void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        adapter.enable();
    }

    public static void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        if (!adapter.isEnabled()) return;
        adapter.disable();
    }


    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        // availMem is in bytes, read from a MemoryInfo that the system fills on each call.
        return outInfo.availMem;
    }

    public static String formatGigabytes(long bytes) {
        // The pattern always shows one decimal and drops the leading zero below 1: 0.5 GB formats
        // as ".5", and 64,000,000,000 bytes as "59.6".
        DecimalFormat format = new DecimalFormat("######.0");
        // The division runs in float before widening to double, so only about seven significant
        // digits survive; that is enough for one decimal place.
        double gb = bytes / 1024.0F / 1024.0F / 1024.0F;
        return format.format(gb);
    }

    public static String getTotalStorage(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Below KitKat the int-returning StatFs getters are used. Both results are stored in longs
        // first, so the product is computed in long and does not overflow int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            // Block size times block count gives bytes; for example, 4096 × 15,625,000 =
            // 64,000,000,000, which shows as "59.6".
            return formatGigabytes(blockSize * totalBlocks);
        }
        long blockSizeLong = stat.getBlockSizeLong();
        long blockCountLong = stat.getBlockCountLong();
        return formatGigabytes(blockSizeLong * blockCountLong);
    }

    public static String getAvailableStorage(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long blockSize = stat.getBlockSize();
            // Available blocks are those usable by apps, so this figure can be lower than the
            // plain free space.
            long availableBlocks = stat.getAvailableBlocks();
            return formatGigabytes(blockSize * availableBlocks);
        }
        long blockSizeLong = stat.getBlockSizeLong();
        long availableBlocksLong = stat.getAvailableBlocksLong();
        return formatGigabytes(blockSizeLong * availableBlocksLong);
    }

    //获取IP地址
    public static String getIpAddress() {
        // The true argument asks NetworkUtils for an IPv4 address.
        return NetworkUtils.getIPAddress(true);
    }

    public static String getSubnetMask() {
        return NetworkUtils.getNetMaskByWifi();
    }

    public static NetworkUtils.NetworkType getNetworkState() {
        return NetworkUtils.getNetworkType();
    }

    //设置屏幕自动旋转
    @SuppressLint("WrongConstant")
    public static void setAutoRotation(Context context, int enable) {
        try {
            // The value is written as given, where 1 turns auto-rotation on and 0 turns it off.
            // Any failure, such as a denied settings write, is caught and printed.
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    enable);
            Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static double roundToOneDecimal(double number) {
        // new BigDecimal(double) keeps the exact binary value. So 2.25 rounds up to 2.3, but 0.15,
        // stored slightly below that, rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static double getScreenSizeInches(Activity context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes the system bars, so the full physical screen is measured.
        wm.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        // Pixels divided by dpi give inches per side, and the diagonal follows by Pythagoras:
        // 1080/400 = 2.7 and 2340/400 = 5.85 give about 6.44, which rounds to 6.4.
        double i = Math.sqrt(Math.pow(point.x / xdpi, 2) + Math.pow(point.y / ydpi, 2));
        return DeviceUtil.roundToOneDecimal(i);
    }

    //屏幕分辨率
    @SuppressLint("DefaultLocale")
    public static String getScreenResolution() {
        // Produces "width*height", for example "1080*2340".
        String screenResolution = String.format("%s*%s", ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        return screenResolution;
    }

    //获取触摸震动状态 0: 关闭 1: 打开
    public static int getHapticFeedback(Context context) {
        // A missing setting returns 0, the same value as off.
        int hapticFeedback = 0;
        try {
            hapticFeedback = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return hapticFeedback;
    }

    //设置触摸震动状态 0: 关闭 1: 打开
    public static void setHapticFeedback(Context context, int hapticFeedback) {
        // The value is stored exactly as passed; callers use 0 or 1.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                hapticFeedback);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().notifyChange(uri, null);
    }

    //获取触摸音效状态 0: 关闭 1: 打开
    public static int getTouchSound(Context context) {
        // As with haptics, a setting that cannot be found reads as 0.
        int touchSound = 0;
        try {
            touchSound = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SOUND_EFFECTS_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return touchSound;
    }

    //设置触摸音效状态 0: 关闭 1: 打开
    public static void setTouchSound(Context context, int touchSound) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED,
                touchSound);
        Uri uri = Settings.System.getUriFor(Settings.System.SOUND_EFFECTS_ENABLED);
        context.getContentResolver().notifyChange(uri, null);
    }

    public static void setBrightnessMode(Context context, int brightnessMode) {
        try {
            // Failures are caught and printed, so callers cannot tell whether the mode changed.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setScreenBrightness(Context context, int screenBrightness) {
        // Unlike setBrightnessMode, nothing is caught here, so a failed write reaches the caller.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, screenBrightness);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().notifyChange(uri, null);
    }

    public static void setSilentMode(Context context, boolean silentMode) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android N, changing the ringer mode here requires notification-policy access.
        // Without it, the settings screen opens in a new task, the ringer stays unchanged, and the
        // method must be called again once access is granted. NEW_TASK lets the launch work from a
        // context that is not an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;

        Log.i("switchSilentMode", "switchSilentMode: " + silentMode);
        // Silent maps to vibrate rather than full silence; false restores normal ringing.
        audioManager.setRingerMode(silentMode ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }

    // 获取屏幕熄灭时长
    public static int getScreenOffTimeout(Context context) {
        int timeout = 0;
        try {
            // The stored value is in milliseconds, whereas setScreenOffTimeout takes seconds.
            timeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return timeout;
    }

    public static void setScreenOffTimeout(Context context, int second) {
        // Seconds become milliseconds, so 15 is stored as 15000; the int product overflows above
        // about 2,147,483 seconds.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * second);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        context.getContentResolver().notifyChange(uri, null);
    }

    // 获取屏幕亮度
    public static int getScreenBrightness(Context context) {
        // -1 means the setting could not be read, which keeps it distinct from a real level of 0.
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightness;
    }
}
