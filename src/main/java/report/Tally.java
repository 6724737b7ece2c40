package report;

/**
 * One day's sum of amounts and count of records.
 */

public class Tally {
    /**
     * Holds the day's date, its record count and its amount, stored as given.
     */
    private int year;
    private int month;
    private int day;
    private long recordCount;
    private float amount;
    private long time;

    public void setMonth(int month) {
        this.month = month;
    }

    public long getRecordCount() {
        return recordCount;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setRecordCount(long recordCount) {
        this.recordCount = recordCount;
    }

    public void setExtra(long extra) {

    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
