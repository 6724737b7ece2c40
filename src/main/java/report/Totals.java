/*
 * Holds one month's income and expense sums with their YearMonth. The with-methods set a field and
 * return this same instance, so calls chain, as in new
 * Totals().withMonth(m).withIncome(10).withExpense(4); getMonth and getYearMonth both return the
 * month.
 */
package report;

/**
 * 总结
 */

public class Totals {
    private double income;
    private double expense;
    private YearMonth month;

    public double getIncome() {
        return income;
    }

    public double getExpense() {
        return expense;
    }

    public YearMonth getMonth() {
        return month;
    }

    public YearMonth getYearMonth() {
        return month;
    }

    public Totals withIncome(double income) {
        this.income = income;
        return this;
    }

    public Totals withMonth(YearMonth month) {
        this.month = month;
        return this;
    }

    public Totals withExpense(double outlay) {
        this.expense = outlay;
        return this;
    }
}
