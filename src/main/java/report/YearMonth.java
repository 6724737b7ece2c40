/*
 * Names a statistics period by year and month, compared by value so equal periods built separately
 * match as map keys. getValue returns only the month, not a combined year and month.
 */
package report;

import java.util.Locale;

/**
 * 统计单位(按月)
 */

public class YearMonth {
    private int month;
    private int year;

    public YearMonth() {}

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getValue() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    // ----------Override----------
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // YearMonth.
        if (obj == null || YearMonth.class != obj.getClass()) return false;
        YearMonth other = (YearMonth) obj;
        if (year != other.year) return false;
        if (month != other.month) return false;
        return true;
    }

    /**
     * 月份和年份标识
     */
    @Override
    public int hashCode() {
        // Built from both fields, consistent with equals; year 10, month 3 gives 31*10+3 = 313.
        return 31 * year + month;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[year=%d,month=%d]", year, month);
    }
    // ----------Override----------
}
