// A replacement for the calendar library's day, com.haibin.calendarview.Calendar (only what this app
// calls): one cell of the month grid.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final boolean today;
    private final boolean currentMonth;

    public Calendar(int year, int month, int day, boolean today, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.today = today;
        this.currentMonth = currentMonth;
    }

    /** The year. */
    public int getYear() {
        return year;
    }

    /** The month, 1 to 12. */
    public int getMonth() {
        return month;
    }

    /** The day of the month. */
    public int getDay() {
        return day;
    }

    /** Whether this day is today. */
    public boolean isCurrentDay() {
        return today;
    }

    /** Whether this day belongs to the month shown. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }
}
