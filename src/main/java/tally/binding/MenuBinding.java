/*
 * Declares the menu panel's close button and item list as public view references, plus the handler
 * that the subclass stores through setHandler and calls when the close button is tapped.
 */
package tally.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.dialog.TallyMenuViewModel;

public abstract class MenuBinding extends ViewDataBinding {

  public final AppCompatImageView closeButton;

  public final RecyclerView menuRecycler;

  protected TallyMenuViewModel menuHandler;

  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, RecyclerView menuRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.menuRecycler = menuRecycler;
  }

  public abstract void setHandler(TallyMenuViewModel handler);
}
