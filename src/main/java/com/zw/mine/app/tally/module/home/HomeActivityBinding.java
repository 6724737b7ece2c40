/*
 * Binding for the home layout that exposes its action area, list and refresh layout as final
 * fields and takes the view model and hosting activity through abstract setters. HomeActivity
 * reads recyclerView and refreshLayout in initViews and calls both setters in observeViewModel. A
 * concrete subclass supplies the setters.
 */
package com.zw.mine.app.tally.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class HomeActivityBinding extends ViewDataBinding {
  public final ConstraintLayout actionLayout;
  public final FrameLayout actionFrame;
  public final RecyclerView recyclerView;
  public final TwinklingRefreshLayout refreshLayout;
  protected HomeViewModel viewModel;

  protected FragmentActivity activity;

  /**
   * ivAddNewRecord, toolbar and tvAddNewRecord are accepted but not kept, so only the four public views are
   * reachable through this binding.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionLayout, AppCompatImageView ivAddNewRecord, FrameLayout actionFrame,
      RecyclerView recyclerView, TwinklingRefreshLayout refreshLayout, Toolbar toolbar,
      TextView tvAddNewRecord) {
    // The base class receives the binding component, the root view and the count of local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionFrame = actionFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public abstract void setActivity(FragmentActivity activity);
}
