/*
 * Data binding for the category sort screen, with no variables and no observables. It only maps
 * the root, toolbar, tip text and list views, and hands the last three to its supertype. Its
 * binding pass has nothing to update and just clears dirtyFlags.
 */
package app.category;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

public class EditCategoryActivitySortBinding extends CategoryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public EditCategoryActivitySortBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root is at 0, and the toolbar, tvTip and recyclerView found by id are at
        // 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditCategoryActivitySortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; the toolbar is passed as a plain View.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (View) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }


    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags; hasPendingBindings becomes true
        // again only after the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
