/*
 * Checks the rules behind the mode screens by calling PowerModeUtil and DeviceUtil directly, plus
 * two screens driven without saved settings. Stored mode codes: "1" reset, "2" balanced/smart, "3"
 * power save, "4" ultra-save/sleep. touchOnBluetoothOn switches touch sounds, haptics and
 * Bluetooth on before an apply, so assertMode can prove the apply turned each of them off. sys
 * returns -1 for a setting never written, which tells an unset value apart from 0.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.TextView;

import app.main.util.DeviceUtil;
import app.main.util.PowerModeUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

/** Rules the power-saving, power-mode, custom-mode and notification screens rest on: the preset
 * modes, the reset snapshot, unlocking, units. */
@RunWith(RobolectricTestRunner.class)
public class PowerModeRulesTest {

    private Application app;
    private AudioManager audio;

    @Before
    public void grantPolicyAccess() {
        app = RuntimeEnvironment.getApplication();
        audio = app.getSystemService(AudioManager.class);
        shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .setNotificationPolicyAccessGranted(true);
    }

    static int sys(String name) {
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), name, -1);
    }

    /**
     * Puts back what every preset turns off. Without it, assertMode could pass on values left by
     * the previous apply.
     */
    private void touchOnBluetoothOn() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Every preset also leaves manual brightness mode. The stored code, brightness, timeout and
     * ringer are what differ between presets.
     */
    private void assertMode(String stored, int brightness, int timeout, int ringer) {
        assertEquals(stored, SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, sys(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(brightness, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(timeout, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, sys(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, sys(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(ringer, audio.getRingerMode());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void presetModesWriteWideAndNarrowRangeValues() {
        int vibrate = AudioManager.RINGER_MODE_VIBRATE;
        int normal = AudioManager.RINGER_MODE_NORMAL;
        touchOnBluetoothOn();
        // The first argument picks the brightness written. Power save gives 1200 for 1000 and 76
        // for 255. Ultra-save gives 200 for 256 and 12 for 100. Balanced gives 2000 for 4000 and
        // 127 for 0.
        PowerModeUtil.applyPowerSaveMode(1000, app);
        assertMode("3", 1200, 15000, vibrate);
        touchOnBluetoothOn();
        PowerModeUtil.applyPowerSaveMode(255, app);
        assertMode("3", 76, 15000, vibrate);
        touchOnBluetoothOn();
        PowerModeUtil.applyUltraSaveMode(256, app);
        assertMode("4", 200, 30000, vibrate);
        // touchOnBluetoothOn is skipped here, so this apply only shows that the switches stay off.
        PowerModeUtil.applyUltraSaveMode(100, app);
        assertMode("4", 12, 30000, vibrate);
        touchOnBluetoothOn();
        PowerModeUtil.applyBalancedMode(4000, app);
        assertMode("2", 2000, 30000, normal);
        // Vibrate is set first so the check proves balanced mode puts the ringer back to normal.
        audio.setRingerMode(vibrate);
        PowerModeUtil.applyBalancedMode(0, app);
        assertMode("2", 127, 30000, normal);
    }

    @Test
    public void resetModeRestoresTheStoredSnapshot() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // The snapshot stores brightness, timeout ("dormant"), ringer, touch sound, touch
        // vibration and Bluetooth. restoreResetMode writes each one back and stores mode "1".
        SPUtils.getInstance().put("resetMode", "{\"brightness\":180,\"dormant\":60000,\"isRingerNormal\":true,"
                + "\"touchVibrate\":1,\"touchVoice\":1,\"bluetoothOpen\":true}");
        PowerModeUtil.restoreResetMode(app);
        assertEquals("1", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(180, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(60000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, sys(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(1, sys(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void withNoSavedSettingsResetAndCustomShowTheTitleAndChangeNothing() {
        // A timeout that is not in the screen's list. It stays 45000 only if nothing writes it.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        PowerModeActivity modes = Screens.start(PowerModeActivity.class);
        // With no saved reset snapshot, tapping the row only changes the title.
        Screens.tap(modes, R.id.lnResetMode);
        assertEquals(modes.getString(R.string.reset_mode), Screens.text(modes, R.id.tvPowerMode));
        // With no snapshot, restoring still stores "1".
        PowerModeUtil.restoreResetMode(app);
        assertEquals("1", SPUtils.getInstance().getString("powerMode", ""));
        PowerSuccessActivity done = Screens.start(PowerSuccessActivity.class);
        Screens.idle(300);
        // Started without a currentMode extra, the success screen names the custom mode.
        assertEquals(done.getString(R.string.opened) + done.getString(R.string.create_mode), Screens.text(done, R.id.tvMode));
        assertEquals(45000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void unlockedByVipOrTodaysLockDateOnly() {
        assertFalse(PowerModeUtil.isUnlocked());
        // A lock date of yesterday does not unlock, today's does, and the VIP flag unlocks even
        // with an empty date.
        PowerModeUtil.saveLockDate(TimeUtils.millis2String(System.currentTimeMillis() - 86_400_000L, "yyyy.MM.dd"));
        assertFalse(PowerModeUtil.isUnlocked());
        PowerModeUtil.saveLockDate(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
        assertTrue(PowerModeUtil.isUnlocked());
        PowerModeUtil.saveLockDate("");
        PowerModeUtil.saveVipState(true);
        assertTrue(PowerModeUtil.isUnlocked());
    }

    @Test
    public void deviceUtilConvertsUnits() throws Exception {
        // The timeout is given in seconds and read back in ms: 45 s gives 45000.
        DeviceUtil.setScreenOffTimeout(app, 45);
        assertEquals(45000, DeviceUtil.getScreenOffTimeout(app));
        String first;
        // Reads the host's /proc/meminfo, because the test runs on the JVM. The MemTotal line is
        // in kB, so the expected byte count is kB × 1024.
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"))) {
            first = in.readLine();
        }
        Matcher kb = Pattern.compile("^MemTotal:\\s*(\\d+) kB$").matcher(first);
        assertTrue(first, kb.matches());
        assertEquals(Long.parseLong(kb.group(1)) * 1024L, DeviceUtil.getTotalMemory());
    }

    @Test
    public void dormantTimeLabelsOnlyTheListedTimeouts() {
        PowerModeActivity screen = Screens.start(PowerModeActivity.class);
        TextView label = new TextView(screen);
        // Only the listed timeouts get a label. 45000, 0 and -1 all fall through to "Never".
        int[] times = {15000, 30000, 60000, 120000, 300000, 600000, 1800000, 45000, 0, -1};
        String[] shown = {"15S", "30S", "60S", "2M", "5M", "10M", "30M", "Never", "Never", "Never"};
        for (int i = 0; i < times.length; i++) {
            screen.formatDormantTime(label, times[i]);
            assertEquals(shown[i], label.getText().toString());
        }
    }
}
