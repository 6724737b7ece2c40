/*
 * Binds a list layout that has no variables and no observed fields. It maps four views from the
 * inflated root and exposes the loading, refresh and list views through its parent.
 * executeBindings sets nothing on the views, so the dirty flag only records whether the pending
 * pass has run.
 */
package app.ui.list;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coderpage.base.widget.LoadingLayout;
import com.zw.account.R;

public class RefreshListBindingImpl extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots: slot 0 is the root, and slots 1 to 3 are the loading,
     * refresh and list views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loadingLayout, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true before the first pass; executeBindings clears it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the recycler view and slot 2 as the refresh layout, which follows
        // the id table rather than the argument order.
        super(bindingComponent, root, 0, (LoadingLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
