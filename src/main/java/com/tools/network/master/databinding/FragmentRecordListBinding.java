package com.tools.network.master.databinding;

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

import com.tools.network.master.R;

/**
 * Binding for fragment_record_list: the record list and its clear-all button. It declares no
 * variables.
 */
public abstract class FragmentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentRecordListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button clearButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentRecordListBinding)DataBindingUtil.<FragmentRecordListBinding>inflate(inflater, R.layout.fragment_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentRecordListBinding)DataBindingUtil.<FragmentRecordListBinding>inflate(inflater, R.layout.fragment_record_list, null, false, component);
  }

  public static FragmentRecordListBinding bindTo(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecordListBinding bindTo(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentRecordListBinding)bind(component, view, R.layout.fragment_record_list);
  }
}
