/*
 * Declares the binding for the month summary layout. The constructor receives the views found in
 * the layout and keeps the budget, expense and income text views as public fields. Subclasses
 * implement the setters for the view model, the host activity and a budget summary item. The view
 * model and activity sit in protected fields so the implementation can read them when binding or
 * handling clicks.
 */
package app.tally.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.home.MonthInfoViewModel;

import app.money.BudgetSummary;

public abstract class HomeBinding extends ViewDataBinding {

    protected MonthInfoViewModel viewModel;

    protected Activity hostActivity;

    public final TextView tvBudgetAmount;
    public final TextView tvBudgetLabel;
    public final TextView tvExpenseAmount;
    public final TextView tvIncomeAmount;


    /**
     * Of the eight views passed in, only four are stored; the chart image, the chart tip and the
     * two month labels are accepted but not kept.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          AppCompatImageView ivChart, TextView tvChartTip, TextView tvBudgetAmount, TextView tvBudgetLabel,
                          TextView tvExpenseAmount, TextView tvMonthExpenseLabel, TextView tvIncomeAmount, TextView tvMonthIncomeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBudgetAmount = tvBudgetAmount;
        this.tvBudgetLabel = tvBudgetLabel;
        this.tvExpenseAmount = tvExpenseAmount;
        this.tvIncomeAmount = tvIncomeAmount;
    }

    public abstract void setViewModel(MonthInfoViewModel viewModel);

    public abstract void setHostActivity(Activity hostActivity);


    public abstract void setStatItem(BudgetSummary statItem);
}
