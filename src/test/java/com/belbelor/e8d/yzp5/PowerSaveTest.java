/*
 * Tests one-key power saving, started from the main screen. With the write-settings grant,
 * PowerSaveActivity runs its adjust steps on background threads that sleep, so until() polls in
 * real time. Afterwards it shows the result panel, stores mode "3", sets a 15 s timeout, turns
 * touch sound, haptics and auto-rotation off, and sets manual brightness 76. Run again through
 * tvOptimizeNow and left early, it applies the same settings at once but leaves brightness
 * automatic. Without the grant, main explains the permission once, then only toasts.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.PowerModeRulesTest.sys;
import static com.belbelor.e8d.yzp5.Screens.clicksOn;
import static com.belbelor.e8d.yzp5.Screens.nextStarted;
import static com.belbelor.e8d.yzp5.Screens.start;
import static com.belbelor.e8d.yzp5.Screens.tap;
import static com.belbelor.e8d.yzp5.Screens.until;
import static com.belbelor.e8d.yzp5.Screens.writeSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.belbelor.e8d.yzp5.app.MyApplication;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.blankj.utilcode.util.SPUtils;

/** One-key power saving from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PowerSaveTest {

    /**
     * Kept so tearDown can destroy the screen, which also unregisters its battery receiver. It is
     * null in tests that never open the screen.
     */
    private ActivityController<PowerSaveActivity> save;

    @Before
    public void setUp() {
        clicksOn();
        // Both are static, so they outlive a test. They are reset so samples and the debug flag
        // cannot carry over.
        MyApplication.currentSamples.clear();
        MyApplication.debug = false;
    }

    @After
    public void tearDown() {
        if (save != null) {
            save.destroy();
        }
        MyApplication.debug = false;
    }

    /**
     * Also used by PowerModeTest to preset brightness.
     */
    static void put(String name, int value) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    /**
     * Writes the opposite of every value that assertSaved checks, so a pass proves the screen
     * wrote them again.
     */
    private static void undo() {
        SPUtils.getInstance().put("powerMode", "1");
        put(Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        put(Settings.System.SOUND_EFFECTS_ENABLED, 1);
        put(Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        put(Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    private static void assertSaved() {
        assertEquals("3", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(15000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, sys(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, sys(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(0, sys(Settings.System.ACCELEROMETER_ROTATION));
    }

    @Test
    public void withGrantRunsTheStepsThenAgainAfterTheAdAndLeavingEarlyAppliesAll() throws Exception {
        writeSettings(true);
        undo();
        // The full run turns this 200 into 76 under manual brightness mode.
        put(Settings.System.SCREEN_BRIGHTNESS, 200);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tvFastPowerSaving);
        // Built from the intent main actually sent, and kept in save for tearDown.
        save = Robolectric.buildActivity(PowerSaveActivity.class, nextStarted(PowerSaveActivity.class)).setup();
        PowerSaveActivity screen = save.get();
        assertEquals(View.VISIBLE, screen.clAdjust.getVisibility());
        until(() -> screen.clAdjust.getVisibility() == View.GONE);
        // After the adjust panel hides, 100 ms more lets the result panel appear.
        Screens.idle(100);
        assertEquals(View.VISIBLE, screen.clResult.getVisibility());
        // The end of the sequence runs for each step from 99 on, yet one battery receiver stays.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof PowerSaveActivity.IncreaseTimeReceiver).count());
        assertSaved();
        // Told by the UpdateMainEvent the screen posts.
        assertEquals(main.getString(R.string.long_mode), main.tvPowerMode.getText().toString());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, sys(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(76, sys(Settings.System.SCREEN_BRIGHTNESS));
        tap(screen, R.id.tvSeeNow);
        // tvSeeNow opens the charging record and tvDetailInfo opens the information screen, and
        // the screen stays open for both.
        nextStarted(ChargingRecordActivity.class);
        tap(screen, R.id.tvDetailInfo);
        nextStarted(InformationActivity.class);

        undo();
        tap(screen, R.id.tvOptimizeNow);
        assertEquals(View.VISIBLE, screen.clAdjust.getVisibility());
        // Progress below 99 means the run is underway but has not reached its end steps.
        until(() -> screen.progressView.getPercent() < 99);
        // Leaving here makes the screen skip to the result at once. No increase-time label is
        // shown, and brightness mode ends automatic instead of manual.
        save.pause().stop();
        assertEquals(View.GONE, screen.clAdjust.getVisibility());
        assertEquals(View.VISIBLE, screen.clResult.getVisibility());
        assertEquals(View.GONE, screen.tvIncreaseTime.getVisibility());
        assertSaved();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, sys(Settings.System.SCREEN_BRIGHTNESS_MODE));

        tap(screen, R.id.tvCheckNow);
        nextStarted(BatteryHealthActivity.class);
        // tvCheckNow opens battery health and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutGrantExplainsOnceThenOnlyToasts() {
        writeSettings(false);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tvFastPowerSaving);
        // Without the grant, the tap opens an explanation with tvOpenPermission instead of
        // starting PowerSaveActivity.
        assertNotNull(main.findViewById(R.id.tvOpenPermission));
        tap(main, R.id.tvOpenPermission);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The button opens the system write-settings page for this package, stores
        // isRefusePermission and closes the explanation.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", page.getAction());
        assertEquals("package:" + main.getPackageName(), page.getDataString());
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission", false));
        assertNull(main.findViewById(R.id.tvOpenPermission));
        // Once isRefusePermission is stored, the tip only toasts and does not reopen the
        // explanation.
        tap(main, R.id.tvNoticeTip);
        assertNull(main.findViewById(R.id.tvOpenPermission));
        assertEquals(main.getString(R.string.toast_open_permission), Screens.toast());
    }
}
