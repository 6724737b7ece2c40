/*
 * Binds a row whose text, when tapped, calls the view model's onClearClick. The tap goes through a
 * PositionClickListener tagged 1 back into onItemClick, which reads the view model at tap time.
 * Because of that, setting a new view model only marks a bit and never has to touch the views. Bit
 * 1 of dirtyFlags marks a new view model and bit 2 a full refresh.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.zw.mine.app.tally.module.search.SearchViewModel;

public class SearchClearBindingImpl extends SearchClearBinding implements PositionClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clearClickListener;
    private final TextView clearText;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public SearchClearBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots, both filled by binding tag: 0 is the root layout and 1 is the clear text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SearchClearBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // No observable slots are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.clearText = (TextView) objArr[1];
        this.clearText.setTag(null);
        setRootTag(view);
        this.clearClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.listener.PositionClickListener.OnItemClickCallback
    public final void onItemClick(int i, View view) {
        SearchViewModel searchViewModel = this.searchViewModel;
        if ((searchViewModel != null ? 1 : 0) != 0) {
            searchViewModel.onClearClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The listener is attached only on the full-refresh bit; a view model change alone (bit 1)
        // skips this.
        if ((j & 2) != 0) {
            this.clearText.setOnClickListener(this.clearClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for executeBindings to attach the listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.search.binding.SearchClearBinding
    public void setSearchViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
