/*
 * Implements the fragment_traffic_stats binding. mapBindings fills an eight-slot array in which
 * slot 0 holds the root RelativeLayout and slots 1 to 7 hold the views found by id, and those
 * views go to the base constructor. setViewModel stores the model without setting a flag or
 * requesting a rebind, and executeBindings only clears the flags, so the model is not pushed into
 * any view here.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class TrafficStatsFragmentBindingImpl extends TrafficStatsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each id maps to the slot where mapBindings stores that view, and the constructor reads the
    // same slots back. Changing a number here without changing the matching cast would put the
    // wrong view in a field.
    sViewsWithIds.put(R.id.ly_header, 1);
    sViewsWithIds.put(R.id.tv_wifi_name, 2);
    sViewsWithIds.put(R.id.tv_rx_speed, 3);
    sViewsWithIds.put(R.id.tv_tx_speed, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.btn_permission_request, 7);
  }
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;
  public TrafficStatsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 for the root plus seven id-mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TrafficStatsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (com.wang.avi.AVLoadingIndicatorView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.tools.network.master.view.CustomTextView) bindings[2]

        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag used; the assignment replaces whatever was pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the viewModel variable. Any other id returns false, and a value of another type
    // throws ClassCastException in the cast.
    if (3 == variableId) {
      setViewModel((com.tools.network.master.ui.statistics.RTTrafficStatsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.tools.network.master.ui.statistics.RTTrafficStatsViewModel viewModel) {
    // No dirty flag is set, so hasPendingBindings does not change when only the view model
    // changes.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared in one locked step, so a concurrent invalidateAll is either
      // seen here or left pending for the next pass.
      mDirtyFlags = 0;
    }
  }
}
