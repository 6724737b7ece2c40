/*
 * Abstract binding base for one search row. It exposes the remove icon and label views and holds
 * the row's text and view model. The generated subclass's setters assign these and then request a
 * rebind.
 */
package app.search.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.search.SearchViewModel;

public abstract class SearchItemBinding extends ViewDataBinding {
    public final AppCompatImageView removeIcon;
    public final TextView labelText;
    /**
     * Passed to the view model when the label or the remove icon is tapped.
     */
    protected String searchText;
    protected SearchViewModel searchViewModel;

    public abstract void setSearchText(String str);

    public abstract void setSearchViewModel(SearchViewModel searchViewModel);

    protected SearchItemBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, TextView textView) {
        super(obj, view, i);
        this.removeIcon = appCompatImageView;
        this.labelText = textView;
    }
}
