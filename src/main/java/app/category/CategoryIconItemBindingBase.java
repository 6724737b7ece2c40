/*
 * Declares the title and view model fields that a subclass binds and requires setters for both;
 * the constructor passes the observed slot count straight to ViewDataBinding.
 */
package app.category;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.edit.category.CategoryEditViewModel;

/**
 * Base binding that takes a title string and a CategoryEditViewModel; subclasses decide how both
 * are bound.
 */
public abstract class CategoryIconItemBindingBase extends ViewDataBinding {
    /**
     * These are protected so the subclass can read them while binding and on clicks.
     */
    protected String title;
    protected CategoryEditViewModel viewModel;

    protected CategoryIconItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(String title);

    public abstract void setViewModel(CategoryEditViewModel viewModel);
}
