/*
 * Gives typed, final access to the nine id-carrying views of the fragment_test_speed_go layout: a
 * RippleButton, one LinearLayout, two ImageViews, two RelativeLayouts and three CustomTextViews.
 * Every static inflate and bind overload resolves to that layout id and uses the default
 * DataBindingComponent unless one is passed in.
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
import com.tools.network.master.view.RippleButton;

public abstract class FragmentTestSpeedGoBinding extends ViewDataBinding {
  @NonNull public final RippleButton goBtn;

  @NonNull public final LinearLayout groupIpsDetail;

  @NonNull public final ImageView imgLocateNode;

  @NonNull public final ImageView imgRemoteNode;

  @NonNull public final RelativeLayout testPointIsp;

  @NonNull public final RelativeLayout userIsp;

  @NonNull public final CustomTextView tvCity;

  @NonNull public final CustomTextView tvIspName;

  @NonNull public final CustomTextView tvLocateIsp;

  /**
   * Arguments must follow the field order; the three CustomTextView parameters are interchangeable
   * to the compiler, so a swap would only surface as text showing in the wrong view.
   */
  protected FragmentTestSpeedGoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RippleButton goBtn, LinearLayout groupIpsDetail,
      ImageView imgLocateNode, ImageView imgRemoteNode, RelativeLayout testPointIsp,
      RelativeLayout userIsp, CustomTextView tvCity, CustomTextView tvIspName,
      CustomTextView tvLocateIsp) {
    super(bindingComponent, root, localFieldCount);
    this.goBtn = goBtn;
    this.groupIpsDetail = groupIpsDetail;
    this.imgLocateNode = imgLocateNode;
    this.imgRemoteNode = imgRemoteNode;
    this.testPointIsp = testPointIsp;
    this.userIsp = userIsp;
    this.tvCity = tvCity;
    this.tvIspName = tvIspName;
    this.tvLocateIsp = tvLocateIsp;
  }

  @NonNull
  public static FragmentTestSpeedGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent; with attachToRoot false the caller still adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestSpeedGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTestSpeedGoBinding>inflate(inflater, R.layout.fragment_test_speed_go, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestSpeedGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestSpeedGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTestSpeedGoBinding>inflate(inflater, R.layout.fragment_test_speed_go, null, false, component);
  }

  public static FragmentTestSpeedGoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_test_speed_go, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestSpeedGoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind returns the general binding type, which is cast back to this class.
    return (FragmentTestSpeedGoBinding)bind(component, view, R.layout.fragment_test_speed_go);
  }
}
