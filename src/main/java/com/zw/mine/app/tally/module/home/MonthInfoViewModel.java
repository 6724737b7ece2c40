/*
 * Produces the home screen's expense, income and remaining-budget texts from the last
 * BudgetSummary it was given. It also keeps a hide-amounts flag stored through AppStateUtils.
 * setSelectedItem stores the summary and refreshTexts formats all three texts. Toggling the flag
 * and confirming a budget both reformat from that stored summary. The hide toggle and the chart
 * screen go through LoginGuard.runGuarded.
 */
package com.zw.mine.app.tally.module.home;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.databinding.ObservableField;

import com.zw.account.R;
import com.zw.mine.app.tally.module.chart.TallyChartActivity;

import java.text.DecimalFormat;

import app.money.BudgetSummary;

import app.privacy.dialog.BudgetInputDialog;

import app.util.ResourceUtils;

import app.viewmodel.ToastViewModel;

import auth.LoginGuard;

import appstate.AppStateUtils;

/**
 * Formats the three home amount texts. Each formatter returns "****" while amounts are hidden,
 * checked before the summary is examined.
 */
public class MonthInfoViewModel extends ToastViewModel {

    /**
     * The three texts stay null until setSelectedItem or a toggle first refreshes them.
     */
    private ObservableField<String> expenseText = new ObservableField<>();

    private ObservableField<String> incomeText = new ObservableField<>();
    private ObservableField<String> budgetText = new ObservableField<>();
    /**
     * The false default is replaced at once in the constructor by the stored preference.
     */
    private ObservableField<Boolean> hideAmounts = new ObservableField<>(false);
    private DecimalFormat amountFormat;

    /**
     * The summary last given to setSelectedItem, reused whenever the hide flag or the budget
     * changes.
     */
    private BudgetSummary selectedItem;

    public MonthInfoViewModel(Application application) {
        super(application);
        // Always two decimals and no grouping, so 1234.5 formats as "1234.50".
        amountFormat = new DecimalFormat("0.00");

        hideAmounts.set(AppStateUtils.isAmountHidden(application));
    }

    public ObservableField<String> getBudgetText() {
        return budgetText;
    }

    public ObservableField<String> getExpenseText() {
        return expenseText;
    }

    public ObservableField<String> getIncomeText() {
        return incomeText;
    }

    public ObservableField<Boolean> getHideAmounts() {
        return hideAmounts;
    }

    public void onHideToggleClick(Activity context) {
        // The toggle runs only through LoginGuard.runGuarded.
        LoginGuard.runGuarded(context, this::toggleHideAmounts);
    }

    private void toggleHideAmounts() {
        Boolean v = hideAmounts.get();
        // A null value counts as shown, so the first toggle hides the amounts.
        boolean hide = v == null ? false : v;
        hide = !hide;
        hideAmounts.set(hide);
        // Stored so the constructor restores the same state on the next creation.
        AppStateUtils.setAmountHidden(getApplication(), hide);
        // 立即刷新展示文本
        refreshTexts(selectedItem);
    }

    /**
     * After the hidden check, a null entry and an expense of exactly zero both show the
     * placeholder. Otherwise 88 gives "¥88.00".
     */
    private String formatExpense(BudgetSummary entry) {

        Boolean hide = hideAmounts.get();
        if (hide != null && hide) {
            return "****";
        }

        if (entry == null) {
            return ResourceUtils.getString2(getApplication(), R.string.tally_module_home_non_expense_place_holder);
        }

        double expense = entry.getExpense();
        // An exact zero shows the placeholder instead of "¥0.00".
        if (expense == 0) {
            return ResourceUtils.getString2(getApplication(), R.string.tally_module_home_non_expense_place_holder);
        }

        return "\u00a5" + amountFormat.format(expense);
    }

    private String formatBudgetLeft(BudgetSummary entry) {

        Boolean hide = hideAmounts.get();
        if (hide != null && hide) {
            return "****";
        }

        // The budget is read fresh on every call, so a budget changed elsewhere shows at the next
        // refresh.
        float budget = AppStateUtils.getBudget(getApplication());
        // A budget of zero or less is treated as no budget, and the placeholder is shown.
        if (budget <= 0) {
            return ResourceUtils.getString2(getApplication(), R.string.tally_module_home_non_budget_place_holder);
        }

        // For example, a budget of 500 and getExpense() of 120.5 give "¥379.50". A result below
        // zero formats as, for example, "¥-20.00".
        double actual = budget - entry.getExpense();

        return "\u00a5" + amountFormat.format(actual);
    }

    /**
     * Only an exact zero shows the placeholder. An income of 0.004 formats as "¥0.00" because
     * DecimalFormat rounds half-even to two places.
     */
    private String formatIncome(BudgetSummary entry) {

        Boolean hide = hideAmounts.get();
        if (hide != null && hide) {
            return "****";
        }

        if (entry == null) {
            return ResourceUtils.getString2(getApplication(), R.string.tally_module_home_non_income_place_holder);
        }

        double income = entry.getIncome();
        if (income == 0) {
            return ResourceUtils.getString2(getApplication(), R.string.tally_module_home_non_income_place_holder);
        }

        return "\u00a5" + amountFormat.format(income);
    }

    /**
     * When the dialog is confirmed, it calls onBudgetSet with itself and the entered value.
     */
    public void showBudgetDialog(Activity activity) {
        new BudgetInputDialog(activity)
                .setListener(this::onBudgetSet)
                .show();
    }

    private void onBudgetSet(DialogInterface dialogInterface, float v) {
        // The dialog value v is not used. The text is recomputed from AppStateUtils.getBudget.
        budgetText.set(formatBudgetLeft(selectedItem));
        // The dialog is dismissed only after the budget text has been recomputed.
        dialogInterface.dismiss();
    }

    public void openChart(Activity activity){
        // The chart starts only if runGuarded runs the lambda, which holds the activity until
        // then.
        LoginGuard.runGuarded(activity, () -> startChartActivity(activity));
    }
    
    /**
     * Static, so the guarded lambda captures only the activity.
     */
    private static void startChartActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TallyChartActivity.class));
    }
    /**
     * 接收外部传入的月度统计项，并用于刷新界面展示
     *
     * @param item 月度统计项实体，包含支出与收入
     */
    public void setSelectedItem(BudgetSummary item) {

        // 缓存选中项，后续无论是隐私开关、预算变更等都需要基于它来重新计算文本
        selectedItem = item;

        // 将当前状态（是否隐藏）与选中项组合，刷新三个核心 UI 文本
        refreshTexts(item);
    }

    /**
     * 根据传入的月度统计项与界面状态，刷新三个核心 UI 文本
     *
     * @param item 月度统计项
     */
    private void refreshTexts(BudgetSummary item) {

        // 缓存选中项
        selectedItem = item;

        // 支出文本
        expenseText.set(formatExpense(item));

        // 收入文本
        incomeText.set(formatIncome(item));

        // 预算剩余文本
        budgetText.set(formatBudgetLeft(item));
    }
}
