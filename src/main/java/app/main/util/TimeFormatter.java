/*
 * Turns a duration in milliseconds into a short label: whole minutes below an hour, whole seconds
 * below a minute, and a fixed "forever" string at one hour or more.
 */
package app.main.util;

import android.content.Context;

import com.belbelor.e8d.yzp5.R;

public class TimeFormatter {
    public static String formatDuration(Context context, int mMillis) {
        String time = "";
        // For example, 90,000 ms gives 1 plus the minute string, and 59,999 ms gives 59 plus the
        // second string. Negative values fall into the seconds branch.
        if (mMillis < 60 * 60 * 1000 && mMillis >= 60 * 1000) {
            time = String.format("%s%s", mMillis / 1000 / 60, context.getString(R.string.minute));
        } else if (mMillis < 60 * 1000) {
            time = String.format("%s%s", mMillis / 1000, context.getString(R.string.second));
        } else if (mMillis >= 60 * 60 * 1000) {
            time = context.getString(R.string.forever);
        }
        return time;
    }
}
