package tally.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the budget dialog. Fields are final and set once in the constructor. tvTitle is
 * accepted but not kept.
 */
public abstract class BudgetDialogBindingBase extends ViewDataBinding {

  public final EditText etBudget;

  public final AppCompatImageView ivClose;

  public final TextView tvBudgetUnit;

  public final TextView tvConfirm;

  protected BudgetDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBudget, AppCompatImageView ivClose, TextView tvBudgetUnit, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBudget = etBudget;
    this.ivClose = ivClose;
    this.tvBudgetUnit = tvBudgetUnit;
    this.tvConfirm = tvConfirm;
  }
}
