// A replacement for the calendar library's day (com.haibin.calendarview): one cell of the month grid.
package f.j.a;

public class b {

    private final int year;
    private final int month;
    private final int day;
    private final boolean today;
    private final boolean currentMonth;

    public b(int year, int month, int day, boolean today, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.today = today;
        this.currentMonth = currentMonth;
    }

    /** The year. */
    public int l() {
        return year;
    }

    /** The month, 1 to 12. */
    public int f() {
        return month;
    }

    /** The day of the month. */
    public int d() {
        return day;
    }

    /** Whether this day is today. */
    public boolean o() {
        return today;
    }

    /** Whether this day belongs to the month shown. */
    public boolean p() {
        return currentMonth;
    }
}
