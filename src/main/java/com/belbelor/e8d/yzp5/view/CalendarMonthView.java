package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.haibin.calendarview.MonthView;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.app.MyApplication;

import com.blankj.utilcode.util.SizeUtils;
import f.j.a.b;

public class CalendarMonthView extends MonthView {

    public CalendarMonthView(Context context) {
        super(context);
        // The same asset font is applied to several inherited paints; b is set twice.
        j.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        c.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        b.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        l.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
        b.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semi_bold.ttf"));
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean t(Canvas canvas, b CalendarItem, int x, int y, boolean hasScheme) {
        return true;
    }

    @Override
    public void u(Canvas canvas, b CalendarItem, int x, int y, boolean hasScheme, boolean isSelected) {
        // calendarX is the middle of the cell; the text is drawn relative to midTopY plus offset
        // r.
        int calendarX = x + q_2 / 2;
        int midTopY = y - p / 6;
        String dayStr = "";
        int day = CalendarItem.f();
        // f(), the month (held in dayStr), and d(), the day (held in monthStr), are zero-padded to
        // two digits, so the key is l() + MM + DD, e.g. March 5 gives l() + "0305".
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }
        String monthStr = "";
        int month = CalendarItem.d();
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        String keyStr = String.format("%s%s%s", CalendarItem.l(), dayStr, monthStr);
        if (hasScheme) {
            canvas.drawText(String.valueOf(CalendarItem.d()), calendarX, midTopY + r, CalendarItem.p()
                    ? j : c);

            // A record icon is drawn only for dates whose key is in MyApplication.names.
            if (MyApplication.names.contains(keyStr)) {
                Bitmap progressRecord = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging_record_1);
                canvas.drawBitmap(progressRecord, calendarX - SizeUtils.dp2px(10f), r + y + p / 10 - SizeUtils.dp2px(5f), d);
            }


        } else {
            canvas.drawText(String.valueOf(CalendarItem.d()), calendarX, midTopY + r, CalendarItem.o() ?
                    l : CalendarItem.p() ? b : c);
            if (MyApplication.names.contains(keyStr)) {
                Bitmap progressRecord = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging_record_1);
                canvas.drawBitmap(progressRecord, calendarX - SizeUtils.dp2px(10f), r + y + p / 10 - SizeUtils.dp2px(5f), d);
            }

        }
    }

    @Override
    public void s(Canvas canvas, b item, int x, int y) {}
}
