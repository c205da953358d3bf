/*
 * Pins the unit boundaries of TimeFormatter.formatDuration, whose input is in milliseconds: whole
 * seconds below 60000, whole minutes below 3600000, and "Never" from there up to
 * Integer.MAX_VALUE.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.main.util.TimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rule: sleep-time labels in seconds below a minute, minutes below an hour, "Never" from an hour. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void secondsMinutesAndForeverBoundaries() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("15 s", TimeFormatter.formatDuration(c, 15000));
        // Values are cut down, not rounded: 59999 ms gives "59 s", and 90000 ms, a minute and a
        // half, gives "1 min".
        assertEquals("59 s", TimeFormatter.formatDuration(c, 59999));
        assertEquals("1 min", TimeFormatter.formatDuration(c, 60000));
        assertEquals("1 min", TimeFormatter.formatDuration(c, 90000));
        assertEquals("59 min", TimeFormatter.formatDuration(c, 3599999));
        assertEquals("Never", TimeFormatter.formatDuration(c, 3600000));
        assertEquals("Never", TimeFormatter.formatDuration(c, Integer.MAX_VALUE));
    }
}
