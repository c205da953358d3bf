// A replacement for the calendar library's com.haibin.calendarview.MonthView (only what this app
// uses): lays out one month as 6 rows of 7 days, Sunday first, and has the subclass draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import f.j.a.b;

public abstract class MonthView extends View {

    /** Text of days in the shown month. */
    protected Paint b = textPaint(0xFF333333);
    /** Text of days of the neighbouring months. */
    protected Paint c = textPaint(0xFFCCCCCC);
    /** Text of days that have a scheme. */
    protected Paint j = textPaint(0xFF333333);
    /** Text of today. */
    protected Paint l = textPaint(0xFF11CD87);
    /** Scheme marks and bitmaps. */
    protected Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Cell width. */
    protected int q_2;
    /** Cell height. */
    protected int p;
    /** Offset from a cell's top to the baseline of text centred in it. */
    protected int r;

    private final List<b> days = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        for (Paint paint : new Paint[] {b, c, j, l}) {
            paint.setTextSize(textSize);
        }
        Calendar now = Calendar.getInstance();
        setMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Draws the selected day's background; true if its scheme should be drawn too. */
    protected abstract boolean t(Canvas canvas, b day, int x, int y, boolean hasScheme);

    /** Draws a day's text; (x, y) is the cell's top left corner. */
    protected abstract void u(Canvas canvas, b day, int x, int y, boolean hasScheme, boolean isSelected);

    /** Draws a day's scheme mark; this grid keeps no schemes, so it is not called. */
    protected abstract void s(Canvas canvas, b day, int x, int y);

    /** Shows the given month (1 to 12), with the end of the month before and the start of the next. */
    void setMonth(int year, int month) {
        days.clear();
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            int dayYear = cal.get(Calendar.YEAR);
            int dayMonth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            boolean isToday = dayYear == today.get(Calendar.YEAR)
                    && cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            days.add(new b(dayYear, dayMonth, dayOfMonth, isToday, dayYear == year && dayMonth == month));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        q_2 = w / 7;
        p = h / 6;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (q_2 == 0 || p == 0) {
            return;
        }
        for (int i = 0; i < days.size(); i++) {
            b day = days.get(i);
            int x = (i % 7) * q_2;
            int y = (i / 7) * p;
            boolean selected = day.o();
            if (selected) {
                t(canvas, day, x, y, false);
            }
            u(canvas, day, x, y, false, selected);
        }
    }
}
