/*
 * Base for the category manager screen's data binding, exposing its container, list and tab strip
 * as final fields. A subclass passes the inflated views to the constructor and implements
 * setViewModel, which stores the model in viewModel for click handling.
 */
package app.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coderpage.base.widget.MTabLayout;
import com.zw.mine.app.tally.module.edit.category.CategoryManagerViewModel;

public abstract class CategoryManagerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final MTabLayout tabLayout;
    /**
     * Null until setViewModel runs; click handlers skip their action while it is null.
     */
    protected CategoryManagerViewModel viewModel;

    protected CategoryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout container,
                                   RecyclerView recyclerView,
                                   MTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(CategoryManagerViewModel viewModel);
}
