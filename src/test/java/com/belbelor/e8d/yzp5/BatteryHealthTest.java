/*
 * Drives the battery health entry on MainActivity and BatteryHealthActivity under Robolectric,
 * using Screens helpers that start screens, tap views, send battery broadcasts and run the looper.
 * The reward-ad tests tap through the three task dialogs, each needing 600 ms of looper time, and
 * check the flags stored once the last task ends. The screen tests check the text shown for each
 * battery state, and the capacity and lifetime estimate made from MyApplication.currentSamples and
 * the stored charge start.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.*;
import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import app.main.util.PowerProfileUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belbelor.e8d.yzp5.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.SPUtils;

/** The health entry (reward-ad tasks or straight in) and BatteryHealthActivity; its rules. */
@RunWith(RobolectricTestRunner.class)
public class BatteryHealthTest {

    /**
     * Same yyyy.MM.dd form as the stored watch_health_ad_date, so a value written here counts as
     * watched today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    /**
     * Runs both before and after each test, because currentSamples and the paid flag are static
     * and would otherwise carry over to the next test.
     */
    @Before
    @After
    public void reset() {
        MyApplication.currentSamples.clear();
        PayUtil.setPaidForTest(false);
    }

    /** Waits for the detection thread (real 5 ms sleeps) to hide the overlay. */
    private static void detected(BatteryHealthActivity health) throws InterruptedException {
        until(() -> health.clDetecting.getVisibility() == View.GONE);
    }

    /**
     * Starts the health screen directly and returns it only after the detection overlay is gone,
     * so later broadcasts update the result views.
     */
    private static BatteryHealthActivity health() throws InterruptedException {
        BatteryHealthActivity health = start(BatteryHealthActivity.class);
        detected(health);
        return health;
    }

    @Test
    public void lockedHealthOpensAfterThreeAdTasks() {
        MainActivity main = start(MainActivity.class);
        assertEquals("Battery health check", text(main, R.id.tvHealthTitle));
        tap(main, R.id.tvBatteryHealth);
        tap(main, R.id.tvStartTask);
        idle(600);
        tap(main, R.id.tvStartTwoTask);
        idle(600);
        // After two tasks the detect button is still absent; only the third task unlocks it.
        assertNull(main.findViewById(R.id.tvStartDetect));
        tap(main, R.id.tvStartLastTask);
        idle(600);
        assertTrue(SPUtils.getInstance().getBoolean("isWatchTaskAd", false));
        assertEquals(TODAY, SPUtils.getInstance().getString("watch_health_ad_date"));
        assertEquals("Battery health", text(main, R.id.tvHealthTitle));
        // Finishing the tasks starts nothing by itself; the health screen opens only from
        // tvStartDetect.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main, R.id.tvStartDetect);
        nextStarted(BatteryHealthActivity.class);
        // Watched today: straight in.
        tap(main, R.id.tvBatteryHealth);
        assertNull(main.findViewById(R.id.tvStartTask));
        nextStarted(BatteryHealthActivity.class);
    }

    @Test
    public void giveUpDialogsRetryTheSecondAndThirdTask() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tvBatteryHealth);
        tap(main, R.id.tvStartTask);
        idle(600);
        // Dismissing the dialog after the first task brings up a button that resumes at the second
        // task instead of starting over.
        tap(main, R.id.ivDismiss);
        idle(600);
        assertEquals("Continue the second task", text(main, R.id.tvLastTask));
        tap(main, R.id.tvLastTask);
        idle(600);
        assertNull(main.findViewById(R.id.tvLastTask));
        assertNull(main.findViewById(R.id.tvStartDetect));
        tap(main, R.id.ivDismiss);
        idle(600);
        assertEquals("Continue the last task", text(main, R.id.tvLastTask));
        tap(main, R.id.tvLastTask);
        idle(600);
        assertNull(main.findViewById(R.id.tvLastTask));
        // Giving up and resuming twice still ends with the tasks marked as watched.
        assertTrue(SPUtils.getInstance().getBoolean("isWatchTaskAd", false));
        tap(main, R.id.tvStartDetect);
        nextStarted(BatteryHealthActivity.class);
    }

    @Test
    public void healthScreenShowsDetectionBatteryAndTips() throws InterruptedException {
        // Marks today as watched, so tapping the entry opens the health screen without any tasks.
        SPUtils.getInstance().put("watch_health_ad_date", TODAY);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tvBatteryHealth);
        BatteryHealthActivity health = follow(BatteryHealthActivity.class);
        assertEquals(View.VISIBLE, health.clDetecting.getVisibility());
        double capacity = PowerProfileUtil.getBatteryCapacity(health);
        // The rated capacity is shown truncated to an integer; 3000.7 gives "3000mAh".
        assertEquals((int) capacity + "mAh", text(health, R.id.tvOriginal));
        detected(health);

        broadcast(battery(60, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC));
        assertEquals("Good", text(health, R.id.tvBatteryStatus));
        assertEquals("Good", text(health, R.id.tvHealth));
        assertEquals("4.2V", text(health, R.id.tvVoltage));
        assertEquals("31.5℃", text(health, R.id.tvTemperature));
        assertEquals("60% ～", text(health, R.id.tvOldPercent));
        assertEquals("60%", text(health, R.id.tvNewPercent));
        // Without an estimate, the estimated capacity is 95 % of the rated one; 4000 mAh gives
        // "3800mAh".
        assertEquals((int) (capacity * 0.95) + "mAh", text(health, R.id.tvEstimate));
        assertEquals("Charging", text(health, R.id.tvCharging));
        assertEquals(View.GONE, health.tvDischarging.getVisibility());

        Settings.System.putInt(health.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        broadcast(battery(60, BATTERY_STATUS_DISCHARGING, 0));
        // Expected usable time is 60 % of the rated capacity divided by the screen-on draw plus a
        // third of the full-brightness draw from the power profile. At 2.5 hours the text uses
        // available_time_1 with 2 and 30. Below one hour only the minutes are used: 0.75 gives
        // available_time with 45.
        double hours = capacity * 0.6 / (PowerProfileUtil.getAveragePower(health, "screen.on")
                + PowerProfileUtil.getAveragePower(health, "screen.full") / 3);
        assertEquals(hours < 1 ? String.format(health.getString(R.string.available_time), (int) (hours * 60 % 60))
                : String.format(health.getString(R.string.available_time_1), (int) hours, (int) (hours * 60 % 60)),
                text(health, R.id.tvDischarging));
        assertEquals(View.GONE, health.lnChargingNumber.getVisibility());
        assertEquals("Discharging", text(health, R.id.tvCharging));

        tap(health, R.id.ivQuestion);
        nextStarted(BatteryTipActivity.class);
    }

    @Test
    public void eachHealthCodeShowsItsLabel() throws InterruptedException {
        BatteryHealthActivity health = health();
        int[] codes = {BATTERY_HEALTH_GOOD, BATTERY_HEALTH_OVERHEAT, BATTERY_HEALTH_DEAD, BATTERY_HEALTH_OVER_VOLTAGE,
                BATTERY_HEALTH_UNSPECIFIED_FAILURE, BATTERY_HEALTH_UNKNOWN, BATTERY_HEALTH_COLD};
        // COLD has no label of its own and shows the same text as UNKNOWN.
        String[] labels = {"Good", "Overheated", "Dead", "Over voltage", "Unknown failure", "Unknown", "Unknown"};
        for (int i = 0; i < codes.length; i++) {
            broadcast(battery(50, BATTERY_STATUS_DISCHARGING, 0).putExtra(EXTRA_HEALTH, codes[i]));
            assertEquals(labels[i], text(health, R.id.tvBatteryStatus));
            assertEquals(labels[i], text(health, R.id.tvHealth));
        }
    }

    /**
     * Replaces the shared samples with count equal currents, so their average is exactly current.
     */
    private static void samples(int count, int current) {
        MyApplication.currentSamples.clear();
        for (int i = 0; i < count; i++) {
            MyApplication.currentSamples.add(current);
        }
    }

    @Test
    public void capacityIsEstimatedOnlyAfterTwentyPercentWithFiveSamples() throws InterruptedException {
        BatteryHealthActivity health = health();
        int capacity = (int) PowerProfileUtil.getBatteryCapacity(health);
        // The charge began one hour ago, so the average current in mA equals the mAh taken in.
        SPUtils.getInstance().put("chargingTime", System.currentTimeMillis() - 3600000L);
        // Charge taken in over a 20 % rise (average current x 1 h) x 5: 50 %, 42 months.
        samples(5, capacity / 10);
        // From 40 to 60 % the rise is 20 points: capacity/10 mAh × 5 = capacity/2, so health is 50
        // %, and 42 × 0.5 = 21 months is shown as 1年9月.
        health.estimateTime(60, "40");
        assertEquals(capacity / 10 * 5 + "mAh", text(health, R.id.tvEstimate));
        assertEquals("50%", text(health, R.id.tvHealth));
        assertEquals("1年9月", text(health, R.id.tvBatteryStatus));

        // A 21-point rise makes no estimate: the capacity falls back to 95 % of rated, and
        // tvHealth keeps its last value.
        health.estimateTime(61, "40");
        assertEquals((int) (capacity * 0.95) + "mAh", text(health, R.id.tvEstimate));
        assertEquals("50%", text(health, R.id.tvHealth));

        samples(5, capacity * 3 / 20);
        health.estimateTime(60, "40");
        assertEquals(capacity * 3 / 20 * 5 + "mAh", text(health, R.id.tvEstimate));
        assertEquals("75%", text(health, R.id.tvHealth));
        // 42 × 0.75 = 31.5 months, cut to 31, which is 2 years 7 months.
        assertEquals("2年7月", text(health, R.id.tvBatteryStatus));

        samples(5, capacity);
        health.estimateTime(60, "40");
        assertEquals(capacity + "mAh", text(health, R.id.tvEstimate));
        assertEquals("100%", text(health, R.id.tvHealth));
        assertEquals("3年6月", text(health, R.id.tvBatteryStatus));

        // Fewer than five samples: no estimate, 95 % of the rated capacity as for any other gap.
        samples(4, capacity);
        health.estimateTime(60, "40");
        assertEquals((int) (capacity * 0.95) + "mAh", text(health, R.id.tvEstimate));
        assertEquals("100%", text(health, R.id.tvHealth));

        // An empty start percent also makes no estimate.
        health.estimateTime(60, "");
        assertEquals((int) (capacity * 0.95) + "mAh", text(health, R.id.tvEstimate));
    }
}
