/*
 * Opens the usable-time screen from the main screen and sends it a battery broadcast at 37% and
 * discharging. It then checks each activity's label against a Wi-Fi estimate computed here from
 * the same PowerProfile values the app reads, scaled by a fixed factor per activity.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.*;
import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import app.main.util.PowerProfileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Usable time per activity from the battery level, as fractions of the Wi-Fi estimate. */
@RunWith(RobolectricTestRunner.class)
public class UsableTimeTest {

    /**
     * Cuts both parts down rather than rounding: 2.51 hours gives "2h 30m", since 2.51 * 60 =
     * 150.6, 150.6 % 60 = 30.6, and the cast drops the .6.
     */
    private static String hm(double hours) {
        return (int) hours + "h " + (int) (hours * 60 % 60) + "m";
    }

    @Test
    public void showsHoursAndMinutesPerActivity() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.clUserTime);
        UsableTimeActivity screen = follow(UsableTimeActivity.class);
        // The level 37 here must match the 37 / 100f below; the float literal keeps that division
        // from becoming integer 0.
        broadcast(battery(37, BATTERY_STATUS_DISCHARGING, 0));

        // Expectations from what PowerProfile answers here (capacity, screen and Wi-Fi draws).
        double wifi = PowerProfileUtil.getBatteryCapacity(screen) * (37 / 100f)
                / (PowerProfileUtil.getAveragePower(screen, "screen.on")
                + PowerProfileUtil.getAveragePower(screen, "wifi.active")
                + PowerProfileUtil.getAveragePower(screen, "screen.full") / 2);
        assertTrue(wifi > 0);
        assertEquals(hm(wifi), text(screen, R.id.tvWifi));
        assertEquals(hm(wifi * 0.885), text(screen, R.id.tvPhone));
        assertEquals(hm(wifi * 0.970), text(screen, R.id.tvFourG));
        assertEquals(hm(wifi * 0.739), text(screen, R.id.tvPhoto));
        assertEquals(hm(wifi * 0.8), text(screen, R.id.tvMusic));
        assertEquals(hm(wifi * 0.602), text(screen, R.id.tvMovie));
        assertEquals(hm(wifi * 0.519), text(screen, R.id.tvGame));
        assertNotEquals(text(screen, R.id.tvWifi), text(screen, R.id.tvPhone));
    }
}
