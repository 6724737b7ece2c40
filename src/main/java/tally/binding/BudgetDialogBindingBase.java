/*
 * Holds the budget dialog's amount input, unit label, confirm and close views as public final
 * fields, set once from the views the subclass passes to the constructor and never reassigned.
 */
package tally.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BudgetDialogBindingBase extends ViewDataBinding {

  /**
   * Amount entry field, taken from slot 3 of the mapped views.
   */
  public final EditText budgetInput;

  public final AppCompatImageView closeButton;

  public final TextView budgetUnit;

  public final TextView confirmButton;

  protected BudgetDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBudget, AppCompatImageView ivClose, TextView tvBudgetUnit, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgetInput = etBudget;
    this.closeButton = ivClose;
    this.budgetUnit = tvBudgetUnit;
    this.confirmButton = tvConfirm;
  }
}
