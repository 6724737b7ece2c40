/*
 * Plain holder for a budget summary: income and expense amounts plus a breakdown list of string
 * and amount pairs, all filled through setters, with getters only for the two totals.
 */
package app.money;

import android.util.Pair;

import java.util.List;

public class BudgetSummary {

    private List<Pair<String, Double>> breakdown;
    private double income;
    private double expense;

    public double getIncome() {
        return income;
    }

    public double getExpense() {
        return expense;
    }

    public void setBreakdown(List<Pair<String, Double>> breakdown) {
        this.breakdown = breakdown;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }
}
