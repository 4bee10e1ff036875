/*
 * Gives typed, final access to the 24 views with ids in the fragment_test_record_detail layout:
 * five ImageViews, two LinearLayouts, three RelativeLayouts and fourteen CustomTextViews. Every
 * static inflate and bind overload ends in DataBindingUtil or ViewDataBinding with that one layout
 * id, so callers get an instance whose fields already point at the inflated views. The fields are
 * set once in the protected constructor, which a concrete subclass calls after it has located each
 * view, and nothing here reassigns them later.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tools.network.master.R;
import com.tools.network.master.view.CustomTextView;

/**
 * Abstract because ViewDataBinding leaves the rebinding methods to a concrete subclass; callers
 * obtain instances through inflate or bind rather than this type's constructor.
 */
public abstract class FragmentTestRecordDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView imgBtnBack;

  @NonNull public final ImageView imgBtnDelete;

  @NonNull public final ImageView imgLocateNode;

  @NonNull public final ImageView imgLocation;

  @NonNull public final ImageView imgRemoteNode;

  @NonNull public final LinearLayout downloadInfoTitle;

  @NonNull public final RelativeLayout testPointIsp;

  @NonNull public final LinearLayout uploadInfoTitle;

  @NonNull public final RelativeLayout userIsp;

  @NonNull public final RelativeLayout userLocation;

  @NonNull public final CustomTextView tvCity;

  @NonNull public final CustomTextView tvDate;

  @NonNull public final CustomTextView tvExternalIp;

  @NonNull public final CustomTextView tvInternalIp;

  @NonNull public final CustomTextView tvJitterValue;

  @NonNull public final CustomTextView tvLossValue;

  @NonNull public final CustomTextView tvPingValue;

  @NonNull public final CustomTextView tvRxSpeed;

  @NonNull public final CustomTextView tvTestPoint;

  @NonNull public final CustomTextView tvTxSpeed;

  @NonNull public final CustomTextView tvUserIsp;

  @NonNull public final CustomTextView tvUserLocation;

  @NonNull public final CustomTextView tvUserLocationStr;

  @NonNull public final CustomTextView tvWifiName;

  /**
   * Receives each view already cast to its widget type, and the arguments must follow the field
   * order exactly: fourteen parameters share the CustomTextView type, so two swapped arguments
   * would still compile and only show up as values landing in the wrong widget.
   */
  protected FragmentTestRecordDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView imgBtnBack, ImageView imgBtnDelete,
      ImageView imgLocateNode, ImageView imgLocation, ImageView imgRemoteNode,
      LinearLayout downloadInfoTitle, RelativeLayout testPointIsp,
      LinearLayout uploadInfoTitle, RelativeLayout userIsp, RelativeLayout userLocation,
      CustomTextView tvCity, CustomTextView tvDate, CustomTextView tvExternalIp,
      CustomTextView tvInternalIp, CustomTextView tvJitterValue, CustomTextView tvLossValue,
      CustomTextView tvPingValue, CustomTextView tvRxSpeed, CustomTextView tvTestPoint,
      CustomTextView tvTxSpeed, CustomTextView tvUserIsp, CustomTextView tvUserLocation,
      CustomTextView tvUserLocationStr, CustomTextView tvWifiName) {
    // localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDelete = imgBtnDelete;
    this.imgLocateNode = imgLocateNode;
    this.imgLocation = imgLocation;
    this.imgRemoteNode = imgRemoteNode;
    this.downloadInfoTitle = downloadInfoTitle;
    this.testPointIsp = testPointIsp;
    this.uploadInfoTitle = uploadInfoTitle;
    this.userIsp = userIsp;
    this.userLocation = userLocation;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.tvExternalIp = tvExternalIp;
    this.tvInternalIp = tvInternalIp;
    this.tvJitterValue = tvJitterValue;
    this.tvLossValue = tvLossValue;
    this.tvPingValue = tvPingValue;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTestPoint = tvTestPoint;
    this.tvTxSpeed = tvTxSpeed;
    this.tvUserIsp = tvUserIsp;
    this.tvUserLocation = tvUserLocation;
    this.tvUserLocationStr = tvUserLocationStr;
    this.tvWifiName = tvWifiName;
  }

  /**
   * Uses the process-wide default DataBindingComponent. As with LayoutInflater, a non-null root
   * with attachToRoot false still supplies layout params while leaving the caller to add the view.
   */
  @NonNull
  public static FragmentTestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout id decides which binding class DataBindingUtil builds, so the result is always
    // tied to fragment_test_record_detail.
    return DataBindingUtil.<FragmentTestRecordDetailBinding>inflate(inflater, R.layout.fragment_test_record_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without layout params from
   * any container.
   */
  @NonNull
  public static FragmentTestRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false are fixed here; the caller must attach the returned root
    // view itself.
    return DataBindingUtil.<FragmentTestRecordDetailBinding>inflate(inflater, R.layout.fragment_test_record_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout elsewhere, again with the default
   * component.
   */
  public static FragmentTestRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestRecordDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind returns the general binding type, which is cast back; the layout id
    // passed must be the one the view was inflated from.
    return (FragmentTestRecordDetailBinding)bind(component, view, R.layout.fragment_test_record_detail);
  }
}
