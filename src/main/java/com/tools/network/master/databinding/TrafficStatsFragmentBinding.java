/*
 * Provides a data-binding holder for the fragment_traffic_stats layout. It exposes the permission
 * button, loading indicator, header, RecyclerView, the two speed TextViews and the CustomTextView
 * for the network name as final fields. It also holds a nullable bindable RTTrafficStatsViewModel.
 * The inflate overloads inflate the layout through DataBindingUtil and the bindTo overloads wrap
 * an existing root view. Overloads without a component use the default one, and setViewModel is
 * left to a subclass.
 */
package com.tools.network.master.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.network.master.R;
import com.tools.network.master.ui.statistics.RTTrafficStatsViewModel;
import com.tools.network.master.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class TrafficStatsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPermissionRequest;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final RelativeLayout lyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRxSpeed;

  @NonNull
  public final TextView tvTxSpeed;

  @NonNull
  public final CustomTextView tvWifiName;

  /**
   * Written only through a subclass's setViewModel and returned as is by getViewModel; it may be
   * null.
   */
  @Bindable
  protected RTTrafficStatsViewModel viewModel;

  /**
   * The views are stored without checks. tvRxSpeed and tvTxSpeed are both TextViews, so swapping
   * their arguments would compile and silently exchange the fields.
   */
  protected TrafficStatsFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnPermissionRequest, AVLoadingIndicatorView loadingView,
      RelativeLayout lyHeader, RecyclerView recyclerView, TextView tvRxSpeed, TextView tvTxSpeed,
      CustomTextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermissionRequest = btnPermissionRequest;
    this.loadingView = loadingView;
    this.lyHeader = lyHeader;
    this.recyclerView = recyclerView;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTxSpeed = tvTxSpeed;
    this.tvWifiName = tvWifiName;
  }

  @Nullable
  public RTTrafficStatsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable RTTrafficStatsViewModel viewModel);

  @NonNull
  public static TrafficStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the new view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrafficStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Every inflate and bindTo path in this class names R.layout.fragment_traffic_stats, so the
    // returned binding always matches that layout.
    return DataBindingUtil.<TrafficStatsFragmentBinding>inflate(inflater, R.layout.fragment_traffic_stats, root, attachToRoot, component);
  }

  @NonNull
  public static TrafficStatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrafficStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so no parent layout parameters apply.
    return DataBindingUtil.<TrafficStatsFragmentBinding>inflate(inflater, R.layout.fragment_traffic_stats, null, false, component);
  }

  public static TrafficStatsFragmentBinding bindTo(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static TrafficStatsFragmentBinding bindTo(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of fragment_traffic_stats.
    return (TrafficStatsFragmentBinding)bind(component, view, R.layout.fragment_traffic_stats);
  }
}
