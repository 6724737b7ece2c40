/*
 * Formats epoch milliseconds as date strings in the default locale and time zone, and counts the
 * days in a month.
 */
package date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthUtils {

    /** e.g. "2024-03-05 14:30" */
    public static String formatTime(long ms) {
        // SimpleDateFormat is not thread-safe, so a new instance per call keeps concurrent callers
        // apart.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }

    /** e.g. "2024-03-05" */
    public static String formatDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    /** month runs from 1 to 12 */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum follows leap years: year 2024, month 2 gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
