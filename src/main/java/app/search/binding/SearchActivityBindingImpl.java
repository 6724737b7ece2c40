/*
 * Binds the search screen to a SearchViewModel in both directions. The view model's query and
 * empty flag drive the edit text and the empty and loading layouts, and typing writes the text
 * back into the query. Setters and observable callbacks only set dirtyFlags bits and request a
 * rebind; executeBindings then takes and clears the bits and updates just the affected views. Bit
 * 1 marks an empty change, 2 a query change, 4 a new view model and 8 a full refresh.
 */
package app.search.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coderpage.base.widget.LoadingLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.account.R;
import com.zw.mine.app.tally.module.search.SearchViewModel;

public class SearchActivityBindingImpl extends SearchActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;
    /**
     * This is the inverse half of the two-way text binding: it copies the edit text into the view
     * model's query. It does nothing while either the view model or its query is null.
     */
    private InverseBindingListener searchTextCallback = new InverseBindingListener() {
        @Override
        // androidx.databinding.InverseBindingListener
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchActivityBindingImpl.this.searchEdit);
            SearchViewModel searchViewModel = SearchActivityBindingImpl.this.searchViewModel;
            boolean z = true;
            if ((searchViewModel != null ? 1 : 0) != 0) {
                androidx.databinding.ObservableField<String> query = searchViewModel.getQuery();
                if ((query == null ? 0 : 1) == 0) {
                    z = false;
                }
                if (z) {
                    query.set(text);
                }
            }
        }
    };

    static {
        // These views are found by resource id rather than binding tag, with their slot in the
        // mapBindings array: 4 history list, 5 refresh layout, 6 result list, 7 toolbar.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerHistory, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerResult, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root frame, and slots 1 to 3 are the empty layout, loading layout and edit
        // text, found by binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (EditText) objArr[3], (LoadingLayout) objArr[2], (ConstraintLayout) objArr[1], (RecyclerView) objArr[4], (RecyclerView) objArr[6], (TwinklingRefreshLayout) objArr[5], (Toolbar) objArr[7]);
        this.searchEdit.setTag(null);
        this.loadingLayout.setTag(null);
        this.emptyLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with the full-refresh bit, so the first pass binds
        // every view and attaches the text watcher.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int i;
        int i2;
        long j;
        String str;
        // Swap the flags out under the lock, so bits set during this pass wait for the next pass
        // instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchViewModel searchViewModel = this.searchViewModel;
        int i3 = 0;
        String str2 = null;
        // 15 covers all four bits, 13 the bits that affect visibility (empty, view model, full)
        // and 14 those that affect text (query, view model, full). For example, a query change
        // alone gives 2: 2 & 13 is 0, so visibility is left alone, while 2 & 14 is not, so only
        // the text is set.
        if ((j & 15) != 0) {
            i = ((j & 13) > 0L ? 1 : ((j & 13) == 0L ? 0 : -1));
            if (i != 0) {
                androidx.databinding.ObservableBoolean empty = searchViewModel != null ? searchViewModel.getEmpty() : null;
                // Registers the flag in slot 0, so its later changes reach onFieldChange with id 0
                // and set bit 1. Registering null drops the old listener.
                updateRegistration(0, empty);
                boolean isEmpty = empty != null ? empty.get() : false;
                if (i != 0) {
                    long j2;
                    if (isEmpty) {
                        j |= 32;
                        j2 = 128;
                    } else {
                        j |= 16;
                        j2 = 64;
                    }
                    j |= j2;
                }
                // A true empty flag shows the empty layout and hides the loading layout; false
                // does the reverse. A missing view model counts as not empty.
                i = isEmpty ? View.VISIBLE : View.GONE;
                i2 = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                i2 = 0;
                i = 0;
            }
            if ((j & 14) != 0) {
                androidx.databinding.ObservableField<String> query = searchViewModel != null ? searchViewModel.getQuery() : null;
                updateRegistration(1, query);
                if (query != null) {
                    str2 = query.get();
                }
            }
            str = str2;
            i3 = i2;
        } else {
            i = 0;
            str = null;
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.searchEdit, str);
        }
        if ((j & 8) != 0) {
            // Attached only on the full-refresh bit, so the watcher is installed once rather than
            // on every text or visibility change.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.searchTextCallback);
        }
        if ((j & 13) != 0) {
            this.loadingLayout.setVisibility(i3);
            this.emptyLayout.setVisibility(i);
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
            // Overwrites rather than ORs, since bit 8 alone already selects every update in
            // executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // app.search.binding.SearchActivityBinding
    public void setSearchViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelQuery((androidx.databinding.ObservableField<String>) obj, i2);
    }

    /**
     * Only property id 0, which a whole-value change of these observables reports, marks the flag.
     * Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean empty, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelQuery(androidx.databinding.ObservableField<String> query, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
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
