/*
 * Declares one protected search view model field and an abstract setter for it; the constructor
 * passes its three arguments to ViewDataBinding, the third being the observed field count.
 */
package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.search.SearchViewModel;

/**
 * Base binding that exposes only the search view model. Subclasses choose which views react to it.
 */
public abstract class SearchClearBinding extends ViewDataBinding {
    protected SearchViewModel searchViewModel;

    public abstract void setSearchViewModel(SearchViewModel searchViewModel);

    protected SearchClearBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
