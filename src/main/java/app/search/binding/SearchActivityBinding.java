/*
 * Abstract binding base for the search screen. It exposes the screen's views as public fields and
 * holds the view model. A generated subclass implements setSearchViewModel and refreshes the views
 * from it.
 */
package app.search.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coderpage.base.widget.LoadingLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.mine.app.tally.module.search.SearchViewModel;

public abstract class SearchActivityBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final RecyclerView historyList;
    public final ConstraintLayout emptyLayout;
    public final LoadingLayout loadingLayout;
    public final RecyclerView resultList;
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Assigned only through setSearchViewModel. The subclass reads it both when binding and when
     * writing typed text back.
     */
    protected SearchViewModel searchViewModel;


    public abstract void setSearchViewModel(SearchViewModel searchViewModel);

    protected SearchActivityBinding(Object obj, View view, int i, EditText editText, LoadingLayout loadingLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, RecyclerView recyclerView2, TwinklingRefreshLayout twinklingRefreshLayout, Toolbar toolbar) {
        // The third argument is the number of observable slots the base class tracks for this
        // layout; the subclass registers two.
        super(obj, view, i);
        this.searchEdit = editText;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = constraintLayout;
        this.historyList = recyclerView;
        this.resultList = recyclerView2;
        this.refreshLayout = twinklingRefreshLayout;
    }
}
