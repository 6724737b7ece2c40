/*
 * Binding base for a layout with a tab strip and a view pager, exposing both views as public
 * fields for callers to connect.
 */
package ui.tabs;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.coderpage.base.widget.MTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final MTabLayout tabLayout;
    public final ViewPager viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MTabLayout tabLayout, ViewPager viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
    }
  }
