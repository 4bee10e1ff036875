/*
 * Exposes final references to the 36 id-carrying views of the fragment_test_speed layout, among
 * them custom progress and dashboard views, a SpinKitView and a NativeResult view, plus one
 * bindable TestSpeedViewModel. Instances come from the static inflate and bind overloads, each
 * resolving through DataBindingUtil or ViewDataBinding with the fragment_test_speed layout id. The
 * protected constructor assigns every view field once. The view model is the one field that
 * changes afterwards: it is written through the abstract setViewModel that a concrete subclass
 * implements and read back through getViewModel.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tools.network.master.R;
import com.tools.network.master.ad.view.NativeResult;
import com.tools.network.master.ui.testspeed.TestSpeedViewModel;
import com.tools.network.master.view.ColorfulLineProgressView;
import com.tools.network.master.view.ColorfulRingProgressView;
import com.tools.network.master.view.CustomTextView;
import com.tools.network.master.view.SpeedDashBoardView;

public abstract class FragmentTestSpeedBinding extends ViewDataBinding {
  /**
   * Marked Bindable so the framework gives it a property id. It is written by the subclass's
   * setViewModel and stays null until a model is supplied.
   */
  @Bindable
  protected TestSpeedViewModel viewModel;

  /**
   * The view references below are non-null once constructed, and their declaration order matches
   * the constructor's parameter order.
   */
  @NonNull public final ImageView imgBtnClose;

  @NonNull public final CustomTextView btnGo;

  @NonNull public final ColorfulRingProgressView circularProgress;

  @NonNull public final SpeedDashBoardView dashboard;

  @NonNull public final LinearLayout groupIpsDetail;

  @NonNull public final LinearLayout groupTestDetail;

  @NonNull public final ImageView imgDownloadUpload;

  @NonNull public final ImageView imgLocateNode;

  @NonNull public final ImageView imgRemoteNode;

  @NonNull public final ColorfulLineProgressView lineProgress;

  @NonNull public final FrameLayout lyAd;

  @NonNull public final RelativeLayout lyConnection;

  @NonNull public final LinearLayout lyDownloadInfoTitle;

  @NonNull public final LinearLayout lyDownloadUpload;

  @NonNull public final LinearLayout lyInnerAd;

  @NonNull public final LinearLayout lyPingJitterLoss;

  @NonNull public final LinearLayout lyRateMe;

  @NonNull public final LinearLayout lySpeedExtra;

  @NonNull public final RelativeLayout lyTestPointIsp;

  @NonNull public final LinearLayout lyUploadInfoTitle;

  @NonNull public final RelativeLayout lyUserIsp;

  @NonNull public final NativeResult nativeResult;

  @NonNull public final SpinKitView spinKit;

  @NonNull public final CustomTextView tvCity;

  @NonNull public final CustomTextView tvConnection;

  @NonNull public final CustomTextView tvCurrentSpeed;

  @NonNull public final CustomTextView tvIspName;

  @NonNull public final CustomTextView tvJitterValue;

  @NonNull public final CustomTextView tvLocateIsp;

  @NonNull public final CustomTextView tvLossValue;

  @NonNull public final CustomTextView tvPingValue;

  @NonNull public final CustomTextView tvRxSpeed;

  @NonNull public final CustomTextView tvStrRx;

  @NonNull public final CustomTextView tvStrTx;

  @NonNull public final CustomTextView tvTitle;

  @NonNull public final CustomTextView tvTxSpeed;

  /**
   * Receives each view already cast. Fourteen CustomTextView and nine LinearLayout parameters
   * share a type, so a misordered argument compiles and only shows up at run time as the wrong
   * widget being updated.
   */
  protected FragmentTestSpeedBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView imgBtnClose, CustomTextView btnGo,
      ColorfulRingProgressView circularProgress, SpeedDashBoardView dashboard,
      LinearLayout groupIpsDetail, LinearLayout groupTestDetail, ImageView imgDownloadUpload,
      ImageView imgLocateNode, ImageView imgRemoteNode, ColorfulLineProgressView lineProgress,
      FrameLayout lyAd, RelativeLayout lyConnection, LinearLayout lyDownloadInfoTitle,
      LinearLayout lyDownloadUpload, LinearLayout lyInnerAd, LinearLayout lyPingJitterLoss,
      LinearLayout lyRateMe, LinearLayout lySpeedExtra, RelativeLayout lyTestPointIsp,
      LinearLayout lyUploadInfoTitle, RelativeLayout lyUserIsp, NativeResult nativeResult,
      SpinKitView spinKit, CustomTextView tvCity, CustomTextView tvConnection,
      CustomTextView tvCurrentSpeed, CustomTextView tvIspName, CustomTextView tvJitterValue,
      CustomTextView tvLocateIsp, CustomTextView tvLossValue, CustomTextView tvPingValue,
      CustomTextView tvRxSpeed, CustomTextView tvStrRx, CustomTextView tvStrTx,
      CustomTextView tvTitle, CustomTextView tvTxSpeed) {
    // localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.imgBtnClose = imgBtnClose;
    this.btnGo = btnGo;
    this.circularProgress = circularProgress;
    this.dashboard = dashboard;
    this.groupIpsDetail = groupIpsDetail;
    this.groupTestDetail = groupTestDetail;
    this.imgDownloadUpload = imgDownloadUpload;
    this.imgLocateNode = imgLocateNode;
    this.imgRemoteNode = imgRemoteNode;
    this.lineProgress = lineProgress;
    this.lyAd = lyAd;
    this.lyConnection = lyConnection;
    this.lyDownloadInfoTitle = lyDownloadInfoTitle;
    this.lyDownloadUpload = lyDownloadUpload;
    this.lyInnerAd = lyInnerAd;
    this.lyPingJitterLoss = lyPingJitterLoss;
    this.lyRateMe = lyRateMe;
    this.lySpeedExtra = lySpeedExtra;
    this.lyTestPointIsp = lyTestPointIsp;
    this.lyUploadInfoTitle = lyUploadInfoTitle;
    this.lyUserIsp = lyUserIsp;
    this.nativeResult = nativeResult;
    this.spinKit = spinKit;
    this.tvCity = tvCity;
    this.tvConnection = tvConnection;
    this.tvCurrentSpeed = tvCurrentSpeed;
    this.tvIspName = tvIspName;
    this.tvJitterValue = tvJitterValue;
    this.tvLocateIsp = tvLocateIsp;
    this.tvLossValue = tvLossValue;
    this.tvPingValue = tvPingValue;
    this.tvRxSpeed = tvRxSpeed;
    this.tvStrRx = tvStrRx;
    this.tvStrTx = tvStrTx;
    this.tvTitle = tvTitle;
    this.tvTxSpeed = tvTxSpeed;
  }

  /**
   * The subclass implementation replaces the stored model and accepts null.
   */
  public abstract void setViewModel(@Nullable TestSpeedViewModel vm);

  /**
   * Returns whatever setViewModel last stored, or null if nothing has been set.
   */
  @Nullable
  public TestSpeedViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent; a non-null root with attachToRoot false still
    // lets the parent supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Each inflate path ends here or in the two-argument form below, and both name
    // fragment_test_speed, so the returned binding always matches that layout.
    return DataBindingUtil.<FragmentTestSpeedBinding>inflate(inflater, R.layout.fragment_test_speed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false: the root view is returned detached and without layout
    // params from a container.
    return DataBindingUtil.<FragmentTestSpeedBinding>inflate(inflater, R.layout.fragment_test_speed, null, false, component);
  }

  public static FragmentTestSpeedBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_test_speed view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestSpeedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells ViewDataBinding.bind which binding class to create; the general result
    // is cast back to this type.
    return (FragmentTestSpeedBinding)bind(component, view, R.layout.fragment_test_speed);
  }
}
