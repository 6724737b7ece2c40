/*
 * Holds income and expense amounts and returns them as display strings: each getter puts the ¥
 * sign before FormatUtils' two-decimal form of the stored value.
 */
package app.money;

import app.format.FormatUtils;

public class MoneyDisplay {

    private double income;
    private double expense;

    public String getIncome() {
        return "¥" + FormatUtils.formatTwoDecimals(income);
    }

    public String getExpense() {
        return "¥" + FormatUtils.formatTwoDecimals(expense);
    }

    public void setRecordCount(int recordCount) {
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }
}
