// A replacement for the calendar library's com.haibin.calendarview.MonthView (only what this app
// uses): lays out one month as 6 rows of 7 days, Sunday first, and has the subclass draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;


public abstract class MonthView extends View {

    /** Text of days in the shown month. */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    /** Text of days of the neighbouring months. */
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    /** Text of days that have a scheme. */
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    /** Text of today. */
    protected Paint mCurDayTextPaint = textPaint(0xFF11CD87);
    /** Scheme marks and bitmaps. */
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Cell width. */
    protected int mItemWidth;
    /** Cell height. */
    protected int mItemHeight;
    /** Offset from a cell's top to the baseline of text centred in it. */
    protected int mTextBaseLine;

    private final List<Calendar> days = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        for (Paint paint : new Paint[] {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(textSize);
        }
        GregorianCalendar now = new GregorianCalendar();
        setMonth(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH) + 1);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Draws the selected day's background; true if its scheme should be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme);

    /** Draws a day's text; (x, y) is the cell's top left corner. */
    protected abstract void onDrawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    /** Draws a day's scheme mark; this grid keeps no schemes, so it is not called. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar day, int x, int y);

    /** Shows the given month (1 to 12), with the end of the month before and the start of the next. */
    void setMonth(int year, int month) {
        days.clear();
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar cal = new GregorianCalendar();
        cal.clear();
        cal.set(year, month - 1, 1);
        cal.add(GregorianCalendar.DAY_OF_MONTH, -(cal.get(GregorianCalendar.DAY_OF_WEEK) - GregorianCalendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            int dayYear = cal.get(GregorianCalendar.YEAR);
            int dayMonth = cal.get(GregorianCalendar.MONTH) + 1;
            int dayOfMonth = cal.get(GregorianCalendar.DAY_OF_MONTH);
            boolean isToday = dayYear == today.get(GregorianCalendar.YEAR)
                    && cal.get(GregorianCalendar.DAY_OF_YEAR) == today.get(GregorianCalendar.DAY_OF_YEAR);
            days.add(new Calendar(dayYear, dayMonth, dayOfMonth, isToday, dayYear == year && dayMonth == month));
            cal.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        // Cells split the view's size here, while the library takes the cell height from its
        // calendar height setting.
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            // Today is drawn as the selected day and clicks change nothing here, unlike the
            // library, where the clicked day is the selected one.
            boolean selected = day.isCurrentDay();
            if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, false, selected);
        }
    }
}
