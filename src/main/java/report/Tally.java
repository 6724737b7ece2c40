package report;

/**
 * 统计归纳
 */

public class Tally {
    /**
     * Holds counts and a total for one year and month. The ratio is stored as given and is never
     * computed here.
     */
    private int year;
    private int month;
    private int count;
    private long total;
    private float ratio;
    private long time;

    public void setMonth(int month) {
        this.month = month;
    }

    public float getRatio() {
        return ratio;
    }

    public long getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public int getMonth() {
        return month;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getYear() {
        return year;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(long extra) {

    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDay() {
        return count;
    }

    public void setDay(int day) {
        this.count = day;
    }

    public float getAmount() {
        return ratio;
    }

    public void setAmount(float amount) {
        this.ratio = amount;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
