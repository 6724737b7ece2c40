/*
 * Abstract data binding base for a category row, holding the two models in protected fields and
 * keeping the title view passed in by the subclass. Subclasses implement the two setters to store
 * a model, register an observer where needed, mark dirty bits and request a rebind. The
 * constructor only forwards the local field count to ViewDataBinding.
 */
package records;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.edit.record.RecordViewModel;

import app.observable.SwitchViewModel;

/**
 * Row binding with two models; recordTitle is the only view exposed, and the others stay private
 * to the implementing class.
 */
public abstract class RecordCategoryItemBinding extends ViewDataBinding {

  protected RecordViewModel viewModel;

  protected SwitchViewModel switchViewModel;

  // views
  public final TextView recordTitle;


  protected RecordCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        TextView recordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordTitle = recordTitle;
  }
  public abstract void setViewModel(RecordViewModel viewModel);
  public abstract void setSwitchViewModel(SwitchViewModel switchViewModel);
}
