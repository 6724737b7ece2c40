/*
 * Binds the category manager screen, whose only binding is the click listener on the add text. It
 * has no observable slots, so onFieldChange never asks for a rebind. The view model is used only
 * when the add text is clicked, where onItemClick calls onAddClick. dirtyFlags uses bit 0x2 for a
 * full pass and bit 0x1 for a new view model.
 */
package app.category;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PositionClickListener;

import com.coderpage.base.widget.MTabLayout;
import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategoryManagerViewModel;

public class EditCategoryActivityManagerBinding extends CategoryManagerBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView addText;
    // listeners
    private final View.OnClickListener clickListener;

    public EditCategoryActivityManagerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, container and addText at 0 to 2; tabLayout and recyclerView are
        // found by id at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditCategoryActivityManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; the casts take container, recyclerView and tabLayout from slots 1, 4
        // and 3.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (MTabLayout) bindings[3]
        );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addText = (TextView) bindings[2];
        this.addText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the viewModel variable id; any other id is refused with false.
        if (13 == variableId) {
            setViewModel((CategoryManagerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings acts on, so it stands for the one-time listener
            // setup.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to react to, so every field change is
        // ignored.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }


    @Override
    public final void onItemClick(int pos, View view) {
        // view listener
        CategoryManagerViewModel viewModel = this.viewModel;
        // Ignores pos and view, and does nothing until a model is set.
        if (viewModel != null) {
            viewModel.onAddClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a concurrent setViewModel is
        // not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full pass attaches the listener. A pass started by setViewModel alone (bit 0x1)
        // just clears the flags, since the listener reads viewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addText.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Sets the given {@code viewModel} to be used in data binding.
     */
    @Override
    public void setViewModel(CategoryManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
