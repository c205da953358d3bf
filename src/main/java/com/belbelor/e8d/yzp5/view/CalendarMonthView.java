package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.app.MyApplication;

public class CalendarMonthView extends MonthView {

    public CalendarMonthView(Context context) {
        super(context);
        // The same asset font is applied to the inherited text paints.
        mSchemeTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        mOtherMonthTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        mCurMonthTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        mCurDayTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // calendarX is the middle of the cell; the text is drawn relative to midTopY plus the
        // baseline offset mTextBaseLine.
        int calendarX = x + mItemWidth / 2;
        int midTopY = y - mItemHeight / 6;
        String monthStr = "";
        int month = calendar.getMonth();
        // The month and the day are zero-padded to two digits, so the key is the year + MM + DD,
        // e.g. March 5 gives the year + "0305".
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        String dayStr = "";
        int day = calendar.getDay();
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }
        String keyStr = String.format("%s%s%s", calendar.getYear(), monthStr, dayStr);
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), calendarX, midTopY + mTextBaseLine, calendar.isCurrentMonth()
                    ? mSchemeTextPaint : mOtherMonthTextPaint);

            // A record icon is drawn only for dates whose key is in MyApplication.chargedDates.
            if (MyApplication.chargedDates.contains(keyStr)) {
                Bitmap progressRecord = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging_record_1);
                canvas.drawBitmap(progressRecord, calendarX - SizeUtils.dp2px(10f), mTextBaseLine + y + mItemHeight / 10 - SizeUtils.dp2px(5f), mSchemePaint);
            }


        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), calendarX, midTopY + mTextBaseLine, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            if (MyApplication.chargedDates.contains(keyStr)) {
                Bitmap progressRecord = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging_record_1);
                canvas.drawBitmap(progressRecord, calendarX - SizeUtils.dp2px(10f), mTextBaseLine + y + mItemHeight / 10 - SizeUtils.dp2px(5f), mSchemePaint);
            }

        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {}
}
