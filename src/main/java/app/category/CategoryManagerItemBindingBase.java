/*
 * Fixes two views at construction and leaves two nullable inputs to abstract setters, so each
 * subclass chooses how the item and view model reach those views.
 */
package app.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.callback.Category;

import com.zw.mine.app.tally.module.edit.category.CategoryManagerViewModel;

/**
 * Base for category manager row bindings. It exposes the icon and background frame, and holds the
 * view model and item that subclasses store in their setters and read when binding or handling
 * clicks.
 */
public abstract class CategoryManagerItemBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final FrameLayout contentView;
    @Nullable
    protected CategoryManagerViewModel viewModel;
    @Nullable
    protected Category item;

    protected CategoryManagerItemBindingBase(Object component, View root, int localFieldId, AppCompatImageView iconView, FrameLayout contentView) {
        // localFieldId is passed as ViewDataBinding's third constructor argument, its count of
        // observed fields.
        super(component, root, localFieldId);
        // Both views are final and assigned once, so callers can keep them for the binding's whole
        // life.
        this.iconView = iconView;
        this.contentView = contentView;
    }

    public abstract void setViewModel(@Nullable CategoryManagerViewModel viewModel);

    public abstract void setItem(@Nullable Category item);
}
