/*
 * Drives the main screen to the power mode screen and on to the success screen. Tapping a row only
 * previews that mode's values. tvOpen ticks the row, finishes the screen and starts
 * PowerSuccessActivity with the mode code in currentMode. The success screen applies the mode
 * after a short delay and refreshes the notification's icons. Back returns to main with isChange
 * and FLAG_ACTIVITY_CLEAR_TOP. The second test checks that, after a save, tvKnow shows the loading
 * ad unless the user is VIP.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.NotificationTest.icon;
import static com.belbelor.e8d.yzp5.NotificationTest.res;
import static com.belbelor.e8d.yzp5.PowerModeRulesTest.sys;
import static com.belbelor.e8d.yzp5.Screens.follow;
import static com.belbelor.e8d.yzp5.Screens.idle;
import static com.belbelor.e8d.yzp5.Screens.nextStarted;
import static com.belbelor.e8d.yzp5.Screens.start;
import static com.belbelor.e8d.yzp5.Screens.tap;
import static com.belbelor.e8d.yzp5.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import app.main.util.PowerModeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.SPUtils;

/** The power mode screen, its preview dialog and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class PowerModeTest {

    @Before
    public void notificationBarOn() {
        Screens.clicksOn();
        Screens.writeSettings(true);
        // openBar on keeps notification 1 posted for icon().
        SPUtils.getInstance().put("openBar", true);
    }

    @Test
    public void rowPreviewOpensSuccessWhichAppliesTheModeThenBackReturnsToMain() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.clPowerMode);
        PowerModeActivity modes = follow(PowerModeActivity.class);
        assertEquals(R.mipmap.ic_selected, res(modes.ivResetMode));
        assertEquals(R.mipmap.ic_not_select, res(modes.ivSleepMode));
        tap(modes, R.id.lnSleepMode);
        // The preview shows sleep's 30 s timeout and 5 % brightness without writing them.
        assertEquals(modes.getString(R.string.sleep_mode), text(modes, R.id.tvPowerMode));
        assertEquals("30S", text(modes, R.id.tvSleepTime));
        assertEquals("5%", text(modes, R.id.tvBrightness));
        tap(modes, R.id.tvOpen);
        assertEquals(R.mipmap.ic_selected, res(modes.ivSleepMode));
        assertEquals(R.mipmap.ic_not_select, res(modes.ivResetMode));
        assertTrue(modes.isFinishing());

        Intent next = nextStarted(PowerSuccessActivity.class);
        // 4 is the sleep mode code, matching the stored "4" below.
        assertEquals(4, next.getIntExtra("currentMode", -1));
        PowerSuccessActivity done = start(PowerSuccessActivity.class, next);
        // Just after start the notification still shows reset: the mode is applied only once 300
        // ms of looper time has passed.
        assertEquals(R.mipmap.ic_notify_reset_mode_s, icon(R.id.ivResetMode));
        idle(300);
        assertEquals("4", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(12, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("Turned on: Sleep mode", text(done, R.id.tvMode));
        assertEquals(R.mipmap.ic_notify_sleep_mode_s, icon(R.id.ivSleepMode));
        assertEquals(R.mipmap.ic_notify_reset_mode_n, icon(R.id.ivResetMode));

        done.onBackPressed();
        Intent back = nextStarted(MainActivity.class);
        assertTrue(back.getBooleanExtra("isChange", false));
        // Main is relaunched with CLEAR_TOP rather than finished back to, and isChange marks the
        // mode as changed.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(done.isFinishing());
    }

    @Test
    public void checkAndSaveThenKnowPlaysTheAdUnlessUnlocked() {
        // Brightness is preset to 1000 so the smart mode writes 2000 instead of a narrow-range
        // value.
        PowerSaveTest.put(Settings.System.SCREEN_BRIGHTNESS, 1000);
        PowerModeActivity modes = start(PowerModeActivity.class);
        tap(modes, R.id.ivSmartMode);
        tap(modes, R.id.tvSave);
        PowerSuccessActivity done = follow(PowerSuccessActivity.class);
        idle(300);
        assertEquals("2", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(2000, sys(Settings.System.SCREEN_BRIGHTNESS));

        done.findViewById(R.id.tvKnow).performClick();
        // Not unlocked, so tvKnow first shows the loading ad view. Main starts only after the 10
        // ms idle.
        assertNotNull(done.findViewById(R.id.ivLoading));
        idle(10);
        nextStarted(MainActivity.class);
        assertTrue(done.isFinishing());

        PowerModeUtil.saveVipState(true);
        // After the VIP flag is saved, a fresh success screen goes straight to main with no
        // loading view.
        done = start(PowerSuccessActivity.class, new Intent().putExtra("currentMode", 2));
        done.findViewById(R.id.tvKnow).performClick();
        assertNull(done.findViewById(R.id.ivLoading));
        nextStarted(MainActivity.class);
        idle(10);
    }
}
