/*
 * Provides a data-binding holder for the item_test_record layout: an icon, four CustomTextView
 * fields for date, time and the two speeds, and a nullable bindable record. The inflate overloads
 * inflate the layout through DataBindingUtil, the bindTo overloads wrap an existing view, and
 * overloads without a component use the default one. setRecord is left to a subclass, which
 * decides how a record reaches the text views.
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

import com.tools.network.master.R;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.view.CustomTextView;

public abstract class ItemTestRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvRxSpeed;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTxSpeed;

  /**
   * Written by the subclass's setRecord and returned unchanged by getRecord; it may be null.
   */
  @Bindable
  protected TestRecordModel record;

  /**
   * The constructor stores the views without checks. All four text views share the CustomTextView
   * type, so the argument order tvDate, tvRxSpeed, tvTime, tvTxSpeed is the only thing that keeps
   * them apart.
   */
  protected ItemTestRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, CustomTextView tvDate, CustomTextView tvRxSpeed,
      CustomTextView tvTime, CustomTextView tvTxSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvDate = tvDate;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTime = tvTime;
    this.tvTxSpeed = tvTxSpeed;
  }

  @Nullable
  public TestRecordModel getRecord() {
    return record;
  }

  public abstract void setRecord(@Nullable TestRecordModel record);

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Every inflate and bindTo path in this class ends in a call that names
    // R.layout.item_test_record.
    return DataBindingUtil.<ItemTestRecordBinding>inflate(inflater, R.layout.item_test_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return DataBindingUtil.<ItemTestRecordBinding>inflate(inflater, R.layout.item_test_record, null, false, component);
  }

  public static ItemTestRecordBinding bindTo(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTestRecordBinding bindTo(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of an item_test_record layout.
    return (ItemTestRecordBinding)bind(component, view, R.layout.item_test_record);
  }
}
