/*
 * Pairs an income list and an expense list of monthly totals; the setters store the lists as given
 * and the getters return them, null until set.
 */
package report;

import java.util.List;

/**
 * 月结算
 */

public class MonthlyReport {
    private List<MonthTotal> income;
    private List<MonthTotal> expense;

    public List<MonthTotal> getIncome() {
        return income;
    }

    public List<MonthTotal> getExpense() {
        return expense;
    }

    public void setIncome(List<MonthTotal> income) {
        this.income = income;
    }

    public void setExpense(List<MonthTotal> expense) {
        this.expense = expense;
    }
}
