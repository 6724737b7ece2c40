/*
 * Binds an input dialog to three strings, the input's text, its hint and the title, and copies
 * them into the views on each rebind. Each setter stores its value, sets its own dirty bit,
 * announces the change by variable id and requests a rebind. executeBindings then takes the
 * accumulated bits and updates only the views whose bit, or the all-dirty bit 0x8 from
 * invalidateAll, is set.
 */
package tally.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;

public class DialogInputBinding extends DialogInputBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the cancel, confirm and guideline views are found by id; the root, title and input
    // reach slots 0, 1 and 2 through their binding tags, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.tvCancel, 3);
    sViewsWithIds.put(R.id.tvConfirm, 4);
    sViewsWithIds.put(R.id.guideCenter, 5);
  }

  public DialogInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (Guideline) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.input.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Ids 4, 6 and 11 match the ids each setter passes to notifyPropertyChanged; any other id
      // returns false.
      if (4 == variableId) {
          setInputValue((String) variable);
      } else if (6 == variableId) {
          setInputHint((String) variable);
      } else if (11 == variableId) {
          setTitle((String) variable);
      } else {
          return false;
      }
      return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
          return false;
  }

  @Override
  public void setInputValue(String InputValue) {
    this.inputValue = InputValue;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setInputHint(String InputHint) {
    this.inputHint = InputHint;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.titleValue = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Flags are copied and zeroed together under the lock, so a setter running during this
          // pass sets fresh bits and schedules another rebind instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      // localize variables for thread safety
      // inputValue
      String inputValue = this.inputValue;
      // title
      String title = this.titleValue;
      // inputHint
      String inputHint = this.inputHint;

      // batch finished
      if ((dirtyFlags & 0xcL) != 0) {

          // Bit 0x4 is the hint and 0x8 the full invalidation, so mask 0xc covers both.
          this.input.setHint(inputHint);
      }
      // Mask 0x9 is the input value or a full invalidation; after setTitle alone the flags are
      // 0x2, so 0x2 & 0x9 is 0 and the input text is left alone, while 0x2 & 0xa updates the
      // title.
      if ((dirtyFlags & 0x9L) != 0) {

          TextViewBindingAdapter.setText(this.input, inputValue);
      }
      if ((dirtyFlags & 0xaL) != 0) {

          TextViewBindingAdapter.setText(this.titleText, title);
      }
  }
}
