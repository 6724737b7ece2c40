/*
 * Declares the menu row's icon view and the item and handler fields that the subclass setters fill
 * and its binding pass and click callback read.
 */
package tally.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.privacy.dialog.TallyMenuItem;
import app.privacy.dialog.TallyMenuViewModel;

public abstract class ItemIconBindingBase extends ViewDataBinding {

  public final AppCompatImageView iconButton;

  /**
   * Row data, read at bind time and again when the row is tapped.
   */
  protected TallyMenuItem item;

  protected TallyMenuViewModel handler;

  protected ItemIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
  }

  public abstract void setItem(TallyMenuItem Item);

  public abstract void setHandler(TallyMenuViewModel Handler);
}
