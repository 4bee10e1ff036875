/*
 * Abstract binding for the main screen. It exposes the two views and the presenter slot, and
 * ActivityMainBindingImpl wires the listeners.
 */
package com.tools.network.master.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.view.TypefaceBottomNavigationView;

/**
 * Binding for activity_main: the pager and the bottom navigation, joined by the presenter
 * variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Both views are set once from the mapped layout and are never null.
   */
  @NonNull
  public final TypefaceBottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The pager and navigation listeners forward to this callback, and a null value removes them.
   */
  @Bindable
  protected MainActivity.NavigationCallback presenter;

  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TypefaceBottomNavigationView bottomNavigation, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value and schedule a rebind.
   */
  public abstract void setPresenter(@Nullable MainActivity.NavigationCallback presenter);
}
