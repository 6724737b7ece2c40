/*
 * Base for the category edit screen's data binding: it holds the name input, the container, the
 * list, the save text and a view model slot. Subclasses pass the inflated views to the constructor
 * and implement setViewModel to store the model and schedule a rebind.
 */
package app.category;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.mine.app.tally.module.edit.category.CategoryEditViewModel;

public abstract class CategoryEditBinding extends ViewDataBinding {
    public final EditText nameInput;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final TextView saveText;
    /**
     * Set only through setViewModel in subclasses and may be null, so the binding code checks it
     * before each use.
     */
    protected CategoryEditViewModel viewModel;

    protected CategoryEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText nameInput, FrameLayout container,
                                ConstraintLayout lyTop, RecyclerView recyclerView,
                                TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.container = container;
        this.recyclerView = recyclerView;
        this.saveText = saveText;
    }

    public abstract void setViewModel(CategoryEditViewModel viewModel);
}
