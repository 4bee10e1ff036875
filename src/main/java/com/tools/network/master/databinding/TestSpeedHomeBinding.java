/*
 * Provides a data-binding holder for the fragment_test_speed_home layout. Its single view field is
 * the root FrameLayout, and it declares no bindable variable. The inflate overloads inflate that
 * layout through DataBindingUtil, the bindTo overloads wrap an existing root view, and overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tools.network.master.R;

public abstract class TestSpeedHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * rootLayout is the layout's root FrameLayout, passed in already resolved and stored as is.
   */
  protected TestSpeedHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static TestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning; with attachToRoot false the view is
    // not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<TestSpeedHomeBinding>inflate(inflater, R.layout.fragment_test_speed_home, root, attachToRoot, component);
  }

  @NonNull
  public static TestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root FrameLayout gets no parent layout parameters.
    return DataBindingUtil.<TestSpeedHomeBinding>inflate(inflater, R.layout.fragment_test_speed_home, null, false, component);
  }

  public static TestSpeedHomeBinding bindTo(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static TestSpeedHomeBinding bindTo(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of fragment_test_speed_home.
    return (TestSpeedHomeBinding)bind(component, view, R.layout.fragment_test_speed_home);
  }
}
