/*
 * Abstract data-binding base for a layout that shows a recent money summary. It keeps the view
 * model and summary in protected fields and leaves the three setters to subclasses.
 */
package app.tally.home;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.home.HomeViewModel;

import app.money.MoneyDisplay;

public abstract class HomeRecentTipBinding extends ViewDataBinding {

    protected HomeViewModel viewModel;
    protected MoneyDisplay recentSummary;

    /**
     * Passes the binding component, root view and count of observed local fields straight to
     * ViewDataBinding.
     */
    protected HomeRecentTipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public abstract void setActivity(@Nullable Activity activity);

    public abstract void setRecentSummary(@Nullable MoneyDisplay recentSummary);
}
