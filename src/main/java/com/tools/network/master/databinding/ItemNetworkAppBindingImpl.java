/*
 * Implements the item_network_app binding. mapBindings fills a six-slot array: slot 0 holds the
 * root RelativeLayout and slots 1 to 5 hold the views looked up by id, which go to the base
 * constructor. Pending work is tracked in mDirtyFlags under the object's lock. setAppModel only
 * stores the model, sets no flag and requests no rebind, and executeBindings only clears the
 * flags, so nothing in this class writes the model into the views.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class ItemNetworkAppBindingImpl extends ItemNetworkAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each id maps to the array slot where mapBindings stores the view; slot 0 is left for the
    // root, which is why the constructor asks for 6 slots.
    sViewsWithIds.put(R.id.img_icon, 1);
    sViewsWithIds.put(R.id.tv_app_name, 2);
    sViewsWithIds.put(R.id.tv_rx_speed, 3);
    sViewsWithIds.put(R.id.tv_tx_speed, 4);
    sViewsWithIds.put(R.id.button_stop, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  /**
   * Starting at -1 (every bit set) makes hasPendingBindings report true until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  public ItemNetworkAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemNetworkAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]

        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root view, so later bind calls on that view can find
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier flag value is replaced by 0x2, the only bit this
        // binding uses.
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
    // Id 1 is the appModel variable. Any other id returns false so the caller knows it was not
    // applied, and a non-TrafficStatsAppModel value throws ClassCastException in the cast.
    if (1 == variableId) {
      setAppModel((com.tools.network.master.model.TrafficStatsAppModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppModel(@Nullable com.tools.network.master.model.TrafficStatsAppModel appModel) {
    this.appModel = appModel;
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
      // The flags are read and cleared under the same lock, so a flag set after this point
      // triggers a later pass instead of being lost.
      mDirtyFlags = 0;
    }
  }
}
