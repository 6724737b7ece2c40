package date;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateRangesTest {

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Test
    public void rangesRunFromFirstToLastMillisecond() {
        Pair<Long, Long> feb = DateRanges.monthRange(2024, 2);
        assertEquals(millis(2024, 2, 1), (long) feb.first);
        assertEquals(millis(2024, 3, 1) - 1, (long) feb.second);
        assertEquals(29, MonthUtils.daysInMonth(2024, 2));

        Pair<Long, Long> dec31 = DateRanges.dayRange(2023, 12, 31);
        assertEquals(millis(2023, 12, 31), (long) dec31.first);
        assertEquals(millis(2024, 1, 1) - 1, (long) dec31.second);

        Pair<Long, Long> year = DateRanges.yearRange(2023);
        assertEquals(millis(2023, 1, 1), (long) year.first);
        assertEquals(millis(2024, 1, 1) - 1, (long) year.second);
    }
}
