/*
 * Works on the default Realm store of ChargedRealm rows and the static MyApplication.chargedDates
 * list. The first test charges through MainActivity's receiver, adds a row for another day and
 * opens the record calendar. It then draws the month view into a recording canvas to see which day
 * numbers get a mark. The second test checks that the receiver stores the charge start once per
 * charge and clears it when charging ends.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.*;
import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.SPUtils;
import io.realm.Realm;

/** The charging record calendar and the rules of BaseActivity's battery receiver. */
@RunWith(RobolectricTestRunner.class)
public class ChargingRecordTest {

    /**
     * Clears the static lists before and after each test so one test's dates and samples never
     * reach another.
     */
    @Before
    @After
    public void reset() {
        MyApplication.chargedDates.clear();
        MyApplication.currentSamples.clear();
    }

    private static List<String> rows() {
        List<String> days = new ArrayList<>();
        // Day keys of every stored row, in the store's order; the tests compare whole lists, so a
        // duplicate row would show up.
        for (ChargedRealm row : Realm.getDefaultInstance().where(ChargedRealm.class).findAll()) {
            days.add(row.chargedDate);
        }
        return days;
    }

    private static void storeRow(String day) {
        // Realm writes must sit inside a transaction, so the row is created and filled between
        // begin and commit.
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().createObject(ChargedRealm.class).chargedDate = day;
        Realm.getDefaultInstance().commitTransaction();
    }

    @Test
    public void chargingDaysAreMarkedOnTheCalendar() {
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
        String today = key.format(new Date());
        MainActivity main = start(MainActivity.class);
        broadcast(battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC));
        broadcast(battery(41, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC));
        broadcast(battery(41, BATTERY_STATUS_DISCHARGING, 0));
        // Two charging broadcasts on the same day, then the end of charging, leave exactly one row
        // for today.
        assertEquals(Arrays.asList(today), rows());
        // An earlier charging day of this month whose day differs from the month number.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int other = 1;
        // Picks the smallest day from 1 that is neither today nor the month number. For example,
        // on February 1st it gives 3, since 1 is today and 2 is the month.
        while (other == day || other == cal.get(Calendar.MONTH) + 1) {
            other++;
        }
        cal.set(Calendar.DAY_OF_MONTH, other);
        storeRow(key.format(cal.getTime()));
        // The app starts again: the store is read back from its file.
        Realm.init(main.getApplication());

        tap(main, R.id.lnChargingRecord);
        ChargingRecordActivity record = follow(ChargingRecordActivity.class);
        assertEquals(Arrays.asList(today, key.format(cal.getTime())), MyApplication.chargedDates);

        View month = ((ViewGroup) record.findViewById(R.id.calendarView)).getChildAt(0);
        // The month view is measured and laid out by hand at 700 × 600 so it has cells to draw
        // without a window.
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 600);
        List<String> marked = new ArrayList<>();
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)) {
            String text;

            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                // Remembers the last text drawn, with its colour in hex, so the bitmap drawn next
                // is credited to that day number.
                text = s + "@" + Integer.toHexString(paint.getColor());
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
                marked.add(text);
            }
        });
        // Marks on today's cell (today colour) and the other day's cell of this month, no others.
        Collections.sort(marked);
        // Today's number is drawn in the highlight colour and the other day's number in a second
        // colour.
        List<String> expected = Arrays.asList(day + "@ff11cd87", other + "@ff333333");
        Collections.sort(expected);
        assertEquals(expected, marked);
    }

    @Test
    public void receiverKeepsChargeStartUntilChargingEnds() {
        start(UsableTimeActivity.class);
        storeRow("20000101");

        // Each of the three non-charging statuses must end a charge in the same way.
        int[] ends = {BATTERY_STATUS_DISCHARGING, BATTERY_STATUS_NOT_CHARGING, BATTERY_STATUS_UNKNOWN};
        for (int end : ends) {
            broadcast(battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB));
            assertEquals("40", SPUtils.getInstance().getString("batteryPercent"));
            assertTrue(SPUtils.getInstance().getLong("chargingTime", 0L) > 0);
            // A distinct value is written so that any later rewrite of the start time would be
            // noticed.
            SPUtils.getInstance().put("chargingTime", 123L);
            broadcast(battery(45, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB));
            // FULL still counts as charging and keeps the start percent and time.
            broadcast(battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_USB));
            assertEquals("40", SPUtils.getInstance().getString("batteryPercent"));
            assertEquals(123L, SPUtils.getInstance().getLong("chargingTime", 0L));

            // A sample is added so the end of charging can be seen to empty the list.
            MyApplication.currentSamples.add(1500);
            broadcast(battery(44, end, 0));
            assertEquals("", SPUtils.getInstance().getString("batteryPercent"));
            assertEquals(0L, SPUtils.getInstance().getLong("chargingTime", 0L));
            assertTrue(MyApplication.currentSamples.isEmpty());
        }
        // Another day's row does not count as today's; today gets exactly one.
        assertEquals(Arrays.asList("20000101", new SimpleDateFormat("yyyyMMdd").format(new Date())), rows());
    }
}
