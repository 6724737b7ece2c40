/*
 * Abstract data-binding base for a list layout: it passes the root view and field id up to
 * ViewDataBinding and exposes the layout's RecyclerView to callers as listView.
 */
package app.category;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoryListBinding extends ViewDataBinding {

  public final RecyclerView listView;

  protected CategoryListBinding(Object bindingComponent, View root, int localFieldId, RecyclerView listView, View toolbar, TextView tipText) {
    super(bindingComponent, root, localFieldId);
    this.listView = listView;
  }
}
