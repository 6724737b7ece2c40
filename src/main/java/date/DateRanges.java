/*
 * Turns a calendar year, month or day into a pair of epoch milliseconds in the default time zone:
 * the period's first millisecond and the one just before the next period starts. The today and
 * month getters read the current date from a fresh Calendar and pass it to dayRange or monthRange,
 * and every range funnels into the private range method.
 */
package date;

import android.util.Pair;

import java.util.Calendar;

/** Day, month and year ranges in epoch milliseconds (local time), from the first to the last millisecond. */
public class DateRanges {

    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added here to match the 1-to-12 month that range
        // subtracts again.
        return dayRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).first;
    }

    public static long getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        return dayRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).second;
    }

    public static long getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        return monthRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).first;
    }

    /** month runs from 1 to 12 */
    public static Pair<Long, Long> monthRange(int year, int month) {
        return range(year, month, 1, Calendar.MONTH);
    }

    /** month runs from 1 to 12 */
    public static Pair<Long, Long> dayRange(int year, int month, int day) {
        return range(year, month, day, Calendar.DAY_OF_MONTH);
    }

    public static Pair<Long, Long> yearRange(int year) {
        return range(year, 1, 1, Calendar.YEAR);
    }

    private static Pair<Long, Long> range(int year, int month, int day, int field) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so start falls exactly on
        // midnight of the given day.
        calendar.clear();
        // Calendar is lenient by default, so an out-of-range day rolls over; for example day 32 of
        // month 1 becomes February 1.
        calendar.set(year, month - 1, day);
        long start = calendar.getTimeInMillis();
        calendar.add(field, 1);
        // One unit of field is added and 1 subtracted; for March 2024 the end is April 1 00:00
        // minus 1 ms, so month length needs no lookup.
        return new Pair<>(start, calendar.getTimeInMillis() - 1);
    }
}
