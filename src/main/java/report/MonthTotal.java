/*
 * Holds one month's summed amount as a float and its record count, keyed by a YearMonth.
 * getYearMonth and setYearMonth alias the month field, and getAmount and setAmount alias total, so
 * either pair reads and writes the same state.
 */
package report;

import java.util.Locale;

/**
 * 每月额度
 */

public class MonthTotal {
    private YearMonth month;
    private float total;
    private long count;

    public float getTotal() {
        return total;
    }

    public long getCount() {
        return count;
    }

    public YearMonth getMonth() {
        return month;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setMonth(YearMonth month) {
        this.month = month;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public YearMonth getYearMonth() {
        return month;
    }

    public void setYearMonth(YearMonth month) {
        this.month = month;
    }

    public float getAmount() {
        return total;
    }

    public void setAmount(float amount) {
        this.total = amount;
    }

    @Override
    public String toString() {
        // Locale.US keeps the decimal separator a dot on any device; %f prints six decimals, so
        // total 12.5 shows as 12.500000, and month prints through YearMonth.toString.
        return String.format(Locale.US, "[month=%s,total=%f]", month, total);
    }
}
