// A replacement for the calendar library's com.haibin.calendarview.CalendarView (only what this app
// uses): a row of weekday names over this month's grid. The grid is drawn by the MonthView subclass
// named in the layout by the attribute month_view (app:month_view="full.class.Name").
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * This class shows only the current month, set once in the constructor, with no paging; the
 * library's CalendarView lets the user scroll from month to month.
 */
public class CalendarView extends ViewGroup {

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays = new DateFormatSymbols().getShortWeekdays();
    private final int weekBarHeight;
    private final int rowHeight;
    private MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        weekBarHeight = (int) (32 * density);
        rowHeight = (int) (56 * density);
        weekPaint.setColor(0xFF999999);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));

        String className = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        if (className != null) {
            try {
                monthView = (MonthView) Class.forName(className)
                        .getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make month view " + className, e);
            }
            Calendar now = Calendar.getInstance();
            monthView.setMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
            addView(monthView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(weekBarHeight + 6 * rowHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (monthView != null) {
            monthView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - weekBarHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (monthView != null) {
            monthView.layout(0, weekBarHeight, r - l, Math.max(weekBarHeight, b - t));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics metrics = weekPaint.getFontMetrics();
        float baseline = weekBarHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[Calendar.SUNDAY + i], cellWidth * i + cellWidth / 2, baseline, weekPaint);
        }
    }
}
