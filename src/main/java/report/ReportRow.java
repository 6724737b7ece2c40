/*
 * Holds one report row: category, code, name, count, time and size, plus an amount and the total
 * it is a share of. getPercent derives that share as a percentage, and formatPercent renders it
 * with two decimals. getStartTime, getEndTime, getType and getCategoryId return the time, size,
 * count and category fields, so each pair reads the same state.
 */
package report;

import java.text.DecimalFormat;

/**
 * 拼装结算数据
 */

public class ReportRow {
    private String category;
    private double total;
    private double amount;
    private String code;
    // 数量
    private int count;
    private long time;

    private String name;
    private long size;
    /**
     * Each row keeps its own formatter.
     */
    private DecimalFormat formatter
     = new DecimalFormat("0.00");

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public double getPercent() {
        // A zero total returns 0 instead of dividing; otherwise amount 25 against total 200 gives
        // 25/200*100 = 12.5.
        if (this.total == 0) return 0;
        return (this.amount / this.total) * 100;
    }

    public long getSize() {
        return size;
    }

    public String formatPercent() {
        // Pattern 0.00 keeps at least one integer digit and exactly two fraction digits with
        // half-even rounding, so 12.5 becomes "12.50" and 0 becomes "0.00".
        return formatter.format(getPercent());
    }

    public long getTime() {
        return time;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtra(long code) {

    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStartTime() {
        return time;
    }

    public long getEndTime() {
        return size;
    }

    public int getType() {
        return count;
    }

    public String getCategoryId() {
        return category;
    }
}
