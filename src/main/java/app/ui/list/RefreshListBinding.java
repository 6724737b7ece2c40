/*
 * Holds the three views of a list screen: a loading container, a pull-to-refresh container and the
 * list. A subclass passes them in after it maps the inflated layout.
 */
package app.ui.list;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coderpage.base.widget.LoadingLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final LoadingLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Only the three views are stored; the other arguments go to the base binding unchanged.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loadingLayout, RecyclerView recyclerView, TwinklingRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
