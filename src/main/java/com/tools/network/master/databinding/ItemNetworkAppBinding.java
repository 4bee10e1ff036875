/*
 * Provides a data-binding holder for the item_network_app layout. It exposes the layout's five
 * child views as final fields, plus a nullable app model that callers read through getAppModel.
 * The static inflate overloads build the view tree through DataBindingUtil, and the bindTo
 * overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setAppModel, so that subclass decides
 * what a new model does to the views.
 */
package com.tools.network.master.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.network.master.R;
import com.tools.network.master.model.TrafficStatsAppModel;

public abstract class ItemNetworkAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonStop;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRxSpeed;

  @NonNull
  public final TextView tvTxSpeed;

  @Bindable
  protected TrafficStatsAppModel appModel;

  /**
   * The views arrive already resolved, and the constructor only stores them. Callers must pass
   * them in the order buttonStop, imgIcon, tvAppName, tvRxSpeed, tvTxSpeed, because all but
   * imgIcon are TextViews and a swap would still compile.
   */
  protected ItemNetworkAppBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView buttonStop, ImageView imgIcon, TextView tvAppName,
      TextView tvRxSpeed, TextView tvTxSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStop = buttonStop;
    this.imgIcon = imgIcon;
    this.tvAppName = tvAppName;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTxSpeed = tvTxSpeed;
  }

  @Nullable
  public TrafficStatsAppModel getAppModel() {
    return appModel;
  }

  public abstract void setAppModel(@Nullable TrafficStatsAppModel appModel);

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: when attachToRoot is false, root
    // only supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemNetworkAppBinding>inflate(inflater, R.layout.item_network_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the new root.
    return DataBindingUtil.<ItemNetworkAppBinding>inflate(inflater, R.layout.item_network_app, null, false, component);
  }

  public static ItemNetworkAppBinding bindTo(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetworkAppBinding bindTo(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells bind which layout the view belongs to; the cast expects the view to be
    // the root of item_network_app.
    return (ItemNetworkAppBinding)bind(component, view, R.layout.item_network_app);
  }
}
