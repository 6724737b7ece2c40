/*
 * Abstract base for sort-row bindings. It keeps the icon view and content frame found in the
 * layout and holds the bound Category for subclasses. setItem and setViewModel are left to
 * subclasses, so each decides which dirty flags a change sets.
 */
package app.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.callback.Category;

import com.zw.mine.app.tally.module.edit.category.CategorySortViewModel;

public abstract class CategorySortBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final FrameLayout contentView;
    /**
     * May be null; subclasses read it during their binding pass and fall back to default values
     * when it is absent.
     */
    @Nullable
    protected Category item;
    protected CategorySortBinding(@Nullable Object component, @NonNull View root, int localFieldId, AppCompatImageView iconView, FrameLayout contentView) {
        super(component, root, localFieldId);
        this.iconView = iconView;
        this.contentView = contentView;
    }
    public abstract void setItem(@Nullable Category item);
    public abstract void setViewModel(@Nullable CategorySortViewModel viewModel);
}
