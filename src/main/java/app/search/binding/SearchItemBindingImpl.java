/*
 * Binds one search row: the label shows searchText, a tap on the label calls onHistoryClick and a
 * tap on the remove icon calls onRemoveClick, both with that text. Both views share this object as
 * callback through PositionClickListener instances tagged 1 and 2, and onItemClick dispatches on
 * that tag. Bit 1 of dirtyFlags marks a new view model, 2 new text and 4 a full refresh.
 */
package app.search.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.zw.mine.app.tally.module.search.SearchViewModel;

public class SearchItemBindingImpl extends SearchItemBinding implements PositionClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;
    private final View.OnClickListener labelClickListener;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener removeClickListener;

    public SearchItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots, all filled by binding tag: 0 is the root layout, 1 the label and 2 the
        // remove icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[2], (TextView) objArr[1]);
        this.removeIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        this.labelClickListener = new PositionClickListener(this, 1);
        // Tags 1 and 2 must match the branches in onItemClick.
        this.removeClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override // app.listener.PositionClickListener.OnItemClickCallback
    public final void onItemClick(int i, View view) {
        // Reads the text and view model at tap time, so the latest setter values are used without
        // rebinding. With no view model, or with any other tag, nothing happens.
        if (i != 1) {
            if (i == 2) {
                SearchViewModel searchViewModel2 = this.searchViewModel;
                String str2 = this.searchText;
                if ((searchViewModel2 != null ? 1 : 0) != 0) {
                    searchViewModel2.onRemoveClick(str2);
                }
            }
        } else {
            SearchViewModel searchViewModel3 = this.searchViewModel;
            String str3 = this.searchText;
            if ((searchViewModel3 != null ? 1 : 0) != 0) {
                searchViewModel3.onHistoryClick(str3);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.searchText;
        // 6 selects the text bit and the full-refresh bit. For example, setSearchText gives 2: 2 &
        // 6 is nonzero, so the label is updated, while 2 & 4 is 0, so the listeners are not
        // reattached.
        long j2 = 6 & j;
        if ((j & 4) != 0) {
            this.removeIcon.setOnClickListener(this.removeClickListener);
            this.labelText.setOnClickListener(this.labelClickListener);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.labelText, str);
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
            // Bit 4 alone covers both the listeners and, through the mask 6, the label text.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.search.binding.SearchItemBinding
    public void setSearchText(String str) {
        this.searchText = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 10 is the id setVariable accepts for the text, as 13 is for the view model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // app.search.binding.SearchItemBinding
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
        // No observable slots are registered (the base was given 0), so no field change needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (10 == variableId) {
            setSearchText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
