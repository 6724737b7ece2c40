/*
 * Binds one category row. A SwitchViewModel supplies the enabled flag and a Category whose state,
 * url and file name pick the icon background, the icon and the title. A click on the row passes
 * the switch model to RecordViewModel.selectCategory. Setters and observed field changes set dirty
 * bits while holding the binding's lock and then call requestRebind. executeBindings later takes
 * and clears the bits in one step and updates only the views those bits affect. Only the switch
 * model is observed, in local field slot 0, so its changes arrive through onFieldChange.
 */
package records;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.record.RecordViewModel;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.PositionClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.callback.Category;
import app.observable.SwitchViewModel;
import app.view.ViewHelper;

/**
 * Dirty bits: 0x1 means the switch model was replaced or its field 0 changed, 0x2 the view model
 * was replaced, 0x4 switch field 8 changed, and 0x8 is a full rebind.
 */
public class RecordCategoryItemBindingImpl extends RecordCategoryItemBinding implements PositionClickListener.OnItemClickCallback {

  /**
   * Both are passed as null to mapBindings, so no included layouts and no extra id-only views are
   * mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;
  private final FrameLayout iconContainer;
  private final AppCompatImageView iconView;
  // listeners
  private final View.OnClickListener onRootClick;
  // dirty flag
  private long mDirtyFlags = -1L;

  public RecordCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: indexes 0 to 2 are the root layout, the icon container and the icon,
    // and index 3 is the title handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecordCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives the single observer slot that setSwitchViewModel fills as
    // slot 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconContainer = (FrameLayout) bindings[1];
    this.iconContainer.setTag(null);
    this.iconView = (AppCompatImageView) bindings[2];
    this.iconView.setTag(null);
    this.recordTitle.setTag(null);
    setRootTag(root);
    // listeners
    onRootClick = new PositionClickListener(this, 1);
    // This runs last so onRootClick exists when the 0x8 pass attaches it to rootLayout.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The model is read once into a local, so every step in this pass sees the same model even if
    // a setter runs meanwhile.
    SwitchViewModel switchModel = switchViewModel;
    boolean enabled = false;
    String url = null;
    String fileName = null;
    Drawable background = null;

    // bits 0x1 and 0x4: switch view model changes, 0x8: full rebind
    if ((dirtyFlags & 0xdL) != 0) {
        boolean switchEnabled = false;
        if (switchModel != null) {
            switchEnabled = switchModel.getEnabled();
        }
        // 0x9 leaves out 0x4, so a field 8 change updates only the selected state, not the
        // background, icon or title.
        if ((dirtyFlags & 0x9L) != 0) {
            Category stats = null;
            if (switchModel != null) {
                stats = switchModel.getCategory();
            }

            int callbackState = 0;
            // With no callback stats the state stays 0 and url and fileName stay null, so the
            // expense background is used and null text and icon are passed on.
            if (stats != null) {
                callbackState = stats.getState();
                url = stats.getUrl();
                fileName = stats.getFileName();
            }

            // state 0 uses the expense background, anything else the income one
            boolean isExpense = callbackState == 0;
            if (isExpense) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            // AppCompatResources resolves the drawable against iconContainer's context, so theme
            // attributes inside it follow that view's theme.
            background = AppCompatResources.getDrawable(iconContainer.getContext(),
                    isExpense ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
        }
        // With only 0x4 set, enabled still gets the fresh value while background, url and fileName
        // stay null; this is harmless because the 0x9 block below is skipped.
        enabled = switchEnabled;
    }
    // Only a full rebind attaches the listener; onRootClick is final and never replaced, so one
    // attachment per full rebind is enough.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(onRootClick);
    }
    // Bit 0x2 alone changes no view; viewModel is read only when the row is clicked.
    if ((dirtyFlags & 0xdL) != 0) {
        // With no switch model, enabled stays false, so false is what gets passed here.
        ViewHelper.setSelectedState(this.iconContainer, enabled);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        ViewBindingAdapter.setBackground(this.iconContainer, background);
        // The icon and text are set again on every 0x1 or 0x8 pass, since the binding keeps no
        // previous values to compare against.
        ViewHelper.setIcon(this.iconView, fileName);
        TextViewBindingAdapter.setText(this.recordTitle, url);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports true while any bit set by invalidateAll, a setter or a field change still waits
        // for executeBindings; there are no included child bindings to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Id 2 maps to the switch model and 13 to the view model; these must match the ids the
      // setters pass to notifyPropertyChanged.
      if (2 == variableId) {
          setSwitchViewModel((SwitchViewModel) variable);
      } else if (13 == variableId) {
          setViewModel((RecordViewModel) variable);
      } else {
          return false;
      }
      return true;
  }



  public void invalidateAll() {
      synchronized(this) {
          // Assignment, not OR: bits set before this call are dropped, and only the full-rebind
          // bit 0x8 remains.
          mDirtyFlags = 0x8L;
      }
      requestRebind();
  }

    /**
     * Field 0 shares bit 0x1 with replacing the model, and field 8 sets 0x4. Other field ids are
     * ignored and return false.
     */
    private boolean onSwitchChanged(SwitchViewModel switchModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, by setSwitchViewModel, so any other slot id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onSwitchChanged((SwitchViewModel) object, fieldId);
        }
        return false;
    }

    @Override
  public void setViewModel(RecordViewModel viewModel) {
      // There is no updateRegistration call: the view model is not observed, only stored for
      // clicks.
      this.viewModel = viewModel;
      synchronized(this) {
          // 0x2 drives no view; it only makes hasPendingBindings report true until the next pass
          // clears it.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
  }

    @Override
    public void setSwitchViewModel(SwitchViewModel switchViewModel) {
        // Subscribes slot 0 to the new model so its field changes reach onSwitchChanged.
        updateRegistration(0, switchViewModel);
        this.switchViewModel = switchViewModel;
        synchronized(this) {
            // Using 0x1 rather than a bit of its own means a new model gets the same full row
            // refresh as a field 0 change: background, icon, title and selected state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        RecordViewModel model = viewModel;
        SwitchViewModel switchModel = switchViewModel;

        // sourceId is ignored. With no view model the click does nothing, and a null switch model
        // is passed through.
        if (model != null) {
            model.selectCategory(switchModel);
        }
    }

}
