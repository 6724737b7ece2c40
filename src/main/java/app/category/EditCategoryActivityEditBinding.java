/*
 * Binds the category edit view model to its views: the icon string drives iconView, an
 * expense-or-income integer picks the container background, and the name is shown in nameInput and
 * written back from it. Changes arrive through setViewModel or through the three observables
 * registered in executeBindings. Each one sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * masks they hit. A click on the save text reaches onItemClick, which calls save on the model.
 */
package app.category;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.PositionClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategoryEditViewModel;

public class EditCategoryActivityEditBinding extends CategoryEditBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id: lyTop goes into slot 5 and recyclerView into slot 6 of the seven-slot
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Reverse binding for the name: on each text change in nameInput it copies the text into
     * viewModel.name, and does nothing while the model or its field is null. Setting that field
     * then marks bit 0x4, so the text goes back through setText.
     */
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(nameInput);
            CategoryEditViewModel viewModel = EditCategoryActivityEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> observableField = viewModel.getName();
                if (observableField != null) {
                    observableField.set(value);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor narrows it to 0x10 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lyTop, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final AppCompatImageView iconView;
    // listeners
    private final View.OnClickListener clickListener;

    public EditCategoryActivityEditBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 4 hold the root, nameInput, container, iconView and saveText, and 5
        // and 6 hold the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditCategoryActivityEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots: 0 for the icon, 1 for isExpense and 2 for the
        // name.
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            );
        this.nameInput.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Sets dirtyFlags to 0x10, so the first pass binds everything, including the one-time
        // listeners.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the id of the viewModel variable; any other id returns false to tell the caller it
        // was not bound.
        if (13 == variableId) {
            setViewModel((CategoryEditViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask that executeBindings tests, so a full pass follows.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    private boolean onChangeSearchText(ObservableField<String> observableField, int fieldId) {
        // Only fieldId 0, a change to the whole observable, counts; bit 0x4 later refreshes
        // nameInput's text.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Title changes set 0x1, which refreshes iconView.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpense(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 is the icon, 1 is isExpense
        // and 2 is the name. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsExpense((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onItemClick(int pos, View view) {
        // view listener
        CategoryEditViewModel viewModel = this.viewModel;
        // pos and view are ignored; with no model set yet, the click does nothing.
        if (viewModel != null) {
            viewModel.save();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change that arrives during
        // the pass sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subText1 = null;
        boolean isExpense = false;
        android.graphics.drawable.Drawable subView1 = null;
        ObservableField<String> subText2 = null;
        java.lang.String subText = null;
        CategoryEditViewModel viewModel = this.viewModel;

        // Masks: 0x19 for the icon, 0x1a for the background and 0x1c for the name. Each one
        // combines its own change bit with 0x8 for a new model and 0x10 for a full pass.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    subText2 = viewModel.getIcon();
                }
                // Registers the current icon observable in slot 0, or null when there is no model,
                // so that later icon changes reach onFieldChange.
                updateRegistration(0, subText2);

                if (subText2 != null) {
                    subText = subText2.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelIsExpense = null;
                if (viewModel != null) {
                    // read viewModel.isExpense
                    viewModelIsExpense = viewModel.getIsExpense();
                }
                updateRegistration(1, viewModelIsExpense);
                // A missing observable counts as 0, so the default is expense. For example, a
                // value of 1 makes isExpense false and selects bg_category_income.
                isExpense = (viewModelIsExpense != null ? viewModelIsExpense.get() : 0) == 0;

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (isExpense) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                subView1 = AppCompatResources.getDrawable(container.getContext(),
                        isExpense ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateRegistration(2, viewModelName);

                if (viewModelName != null) {
                    subText1 = viewModelName.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, subText1);
        }
        // Runs only on a full pass, so the text watcher, selected state and save listener are
        // attached once per invalidateAll and not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, inputCallback);
            ViewHelper.setSelectedState(this.container, true);
            this.saveText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.container, subView1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewHelper.setIcon(this.iconView, subText);
        }
    }
    /**
     * Sets the given {@code viewModel} to be used in data binding.
     */
    @Override
    public void setViewModel(CategoryEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in all three view masks, so a new model refreshes the icon, background and
            // name and re-registers their observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
