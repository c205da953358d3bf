/*
 * Starts MainActivity with screen brightness 255 and an empty sample list, then drives it with
 * battery broadcasts or direct updateChargingStatus calls. The expected texts are recomputed from
 * the platform power profile and PowerProfileUtil's capacity, so they follow whatever profile
 * Robolectric supplies instead of fixed figures. MyApplication.currentSamples is static state
 * shared with the app. It is cleared around each test, filled to choose a charging speed, and must
 * be empty once charging stops. Teardown broadcasts discharging before destroying the activity.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.*;
import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.internal.os.PowerProfile;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.util.PowerProfileUtil;

/** Battery status on the main screen; rules: charging time by plug, speed and colour bands. */
@RunWith(RobolectricTestRunner.class)
public class MainBatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The list is static and outlives each test, so leftover samples would change the speed
        // label.
        MyApplication.currentSamples.clear();
        // 255 is the full brightness that remaining() assumes for the discharge time.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        broadcast(battery(50, BATTERY_STATUS_DISCHARGING, 0)); // ends the charging animation thread
        controller.pause().stop().destroy();
        idle(300);
        MyApplication.currentSamples.clear();
    }

    /** The text the app must show for a charging time of the given minutes. */
    private String fullIn(double minutes) {
        // Zero or less means full. Under an hour shows whole minutes only, otherwise whole hours
        // and leftover minutes, so 135.7 gives 2 and 15.
        if (minutes <= 0) return main.getString(R.string.full);
        if (minutes < 60) return main.getString(R.string.charging_time_1, String.valueOf((int) minutes));
        return main.getString(R.string.charging_time, String.valueOf((int) (minutes / 60)), String.valueOf((int) (minutes % 60)));
    }

    private double cap() {
        return PowerProfileUtil.getBatteryCapacity(app);
    }

    /** Remaining hours at full brightness = capacity * level / (screen.on + screen.full / 3), from the platform's profile. */
    private String remaining(int level) {
        PowerProfile profile = new PowerProfile(app);
        // The level is a fraction of capacity. At 7.75 hours the text gets 7 and 7.75 * 60 % 60 =
        // 45.
        double hours = profile.getBatteryCapacity() * (level / 100f) / (profile.getAveragePower("screen.on.display0")
                + profile.getAveragePower("screen.full.display0") / 3.0);
        return main.getString(R.string.available_time_1, String.valueOf((int) hours), String.valueOf((int) (hours * 60 % 60)));
    }

    private int resId(ImageView view) {
        // getCreatedFromResId returns the resource a drawable was inflated from, so colour and
        // icon choices can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private int resId(ProgressBar bar) {
        return shadowOf(bar.getProgressDrawable()).getCreatedFromResId();
    }

    @Test
    public void broadcastsDriveStatusPanelAndBack() {
        broadcast(battery(50, BATTERY_STATUS_DISCHARGING, 0));
        assertEquals("50%", text(main, R.id.tvBatteryPercent));
        assertEquals(50, main.progressBar.getProgress());
        // 50 lies in the 31 to 70 band, so the bar is yellow.
        assertEquals(R.drawable.shape_charging_yellow_progress, resId(main.progressBar));
        assertEquals(remaining(50), text(main, R.id.tvBatteryTime));
        broadcast(battery(12, BATTERY_STATUS_DISCHARGING, 0));
        assertEquals(remaining(12), text(main, R.id.tvBatteryTime));
        // Proves that the discharge time scales with the level instead of being fixed.
        assertNotEquals(remaining(50), remaining(12));

        // Five samples fill the window the speed label needs, and an average of 2500 is at least
        // 2000, which is fast.
        Collections.addAll(MyApplication.currentSamples, 2500, 2500, 2500, 2500, 2500);
        broadcast(battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC));
        assertEquals(PanelState.EXPANDED, main.slidingLayout.getPanelState());
        assertEquals("40", text(main, R.id.tvChargingPercent));
        assertEquals("Fast charging", text(main, R.id.tvElectricStatus));
        // AC charges at 1500 per hour, so a full charge takes cap / 1500 * 60 minutes, scaled by
        // the 60% still missing. With cap 3000 that is 120 * 60 / 100 = 72 minutes, or 1 h 12 m.
        assertEquals(fullIn(cap() / 1500 * 60 / 100 * 60), text(main, R.id.tvChargingTime));
        assertEquals(View.VISIBLE, main.ivCharging.getVisibility());
        assertTrue(main.waveHeaderCharging.isRunning());

        broadcast(battery(41, BATTERY_STATUS_DISCHARGING, 0));
        assertEquals(PanelState.COLLAPSED, main.slidingLayout.getPanelState());
        assertFalse(main.waveHeaderCharging.isRunning());
        assertEquals(View.GONE, main.ivCharging.getVisibility());
        // Leaving charging must empty the shared samples so the next charge starts a new average.
        assertTrue(MyApplication.currentSamples.isEmpty());

        broadcast(battery(42, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB));
        assertEquals(PanelState.EXPANDED, main.slidingLayout.getPanelState());
        // The first back only collapses the open panel. The next one shows the exit toast.
        main.onBackPressed();
        assertEquals(PanelState.COLLAPSED, main.slidingLayout.getPanelState());
        main.onBackPressed();
        assertEquals("Press back again to exit", Screens.toast());
        main.lastBackPressTime -= 1500; // the first press was 1.5 s ago
        // A press 1.5 s after the toast does not finish the activity, so it counts as a new first
        // press. The press right after it finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void chargingTimeByPlugTypeAndFull() {
        main.updateChargingStatus(40, BATTERY_PLUGGED_AC);
        assertEquals(fullIn(cap() / 1500 * 60 / 100 * 60), text(main, R.id.tvChargingTime));
        // USB uses 500 per hour and level 10 leaves 90%. With cap 3000: 3000 / 500 * 60 = 360
        // minutes, * 90 / 100 = 324, which is 5 h 24 m.
        main.updateChargingStatus(10, BATTERY_PLUGGED_USB);
        assertEquals(fullIn(cap() / 500 * 60 / 100 * 90), text(main, R.id.tvChargingTime));
        // Wireless uses the same 1500 per hour rate as AC.
        main.updateChargingStatus(10, BATTERY_PLUGGED_WIRELESS);
        assertEquals(fullIn(cap() / 1500 * 60 / 100 * 90), text(main, R.id.tvChargingTime));
        // While charging, the battery time line shows the same text as the charging time.
        assertEquals(text(main, R.id.tvChargingTime), text(main, R.id.tvBatteryTime));
        main.updateChargingStatus(100, BATTERY_PLUGGED_AC);
        // At 100 no percent is missing, so the time is 0 and the full text shows.
        assertEquals("Fully charged", text(main, R.id.tvChargingTime));
    }

    @Test
    public void speedBandsNeedFiveSamples() {
        String before = text(main, R.id.tvElectricStatus);
        // Four samples are one short of the window, so the label stays as it was.
        Collections.addAll(MyApplication.currentSamples, 3000, 3000, 3000, 3000);
        main.updateChargingStatus(50, BATTERY_PLUGGED_AC);
        assertEquals(before, text(main, R.id.tvElectricStatus));
        // The average picks the band: 2000 or more is fast, 1000 to 1999 is normal, below 1000 is
        // slow. The last pair averages (4 * 1000 - 4000) / 5 = 0, which is slow even though most
        // samples say normal.
        int[][] samples = {{2000, 2000}, {1999, 1999}, {1000, 1000}, {999, 999}, {1000, -4000}};
        String[] bands = {"Fast charging", "Normal charging", "Normal charging", "Slow charging", "Slow charging"};
        for (int i = 0; i < samples.length; i++) {
            MyApplication.currentSamples.clear();
            // Four samples of one value and a fifth of the other: the average decides.
            Collections.addAll(MyApplication.currentSamples, samples[i][0], samples[i][0], samples[i][0], samples[i][0], samples[i][1]);
            main.updateChargingStatus(50, BATTERY_PLUGGED_AC);
            assertEquals(bands[i], text(main, R.id.tvElectricStatus));
        }
    }

    @Test
    public void colourBands() {
        // Both sides of each boundary are tested. 0 to 30 is low and orange, 31 to 70 is middle
        // and yellow, 71 to 100 is full and green. updateChargingStatus sets the icon, and the
        // broadcast sets the bar.
        int[] percents = {0, 30, 31, 70, 71, 100};
        int[] battery = {R.mipmap.ic_battery_low, R.mipmap.ic_battery_low, R.mipmap.ic_battery_middle,
                R.mipmap.ic_battery_middle, R.mipmap.ic_battery, R.mipmap.ic_battery};
        int[] bar = {R.drawable.shape_charging_orange_progress, R.drawable.shape_charging_orange_progress,
                R.drawable.shape_charging_yellow_progress, R.drawable.shape_charging_yellow_progress,
                R.drawable.shape_charging_green_progress, R.drawable.shape_charging_green_progress};
        for (int i = 0; i < percents.length; i++) {
            main.updateChargingStatus(percents[i], BATTERY_PLUGGED_AC);
            assertEquals(battery[i], resId(main.ivChargingBattery));
            broadcast(battery(percents[i], BATTERY_STATUS_DISCHARGING, 0));
            assertEquals(bar[i], resId(main.progressBar));
        }
    }
}
