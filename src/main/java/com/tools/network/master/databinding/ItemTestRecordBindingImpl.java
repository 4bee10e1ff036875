/*
 * Implements the item_test_record binding and fills tvDate and tvTime from the record's date.
 * setRecord stores the record, ORs flag 0x1 into mDirtyFlags, notifies property 1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock. When 0x1 or the full-rebind
 * flag 0x2 is set, it formats the date through TimeFormatter and writes both text views, while the
 * icon and speed views are never written here.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class ItemTestRecordBindingImpl extends ItemTestRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only three views are looked up by id. tvDate and tvTime are read from slots 1 and 2, and the
    // root from slot 0, which gives the 6-slot array.
    sViewsWithIds.put(R.id.img_icon, 3);
    sViewsWithIds.put(R.id.tv_rx_speed, 4);
    sViewsWithIds.put(R.id.tv_tx_speed, 5);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // 0x1: record changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  public ItemTestRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemTestRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.tools.network.master.view.CustomTextView) bindings[1]
        , (com.tools.network.master.view.CustomTextView) bindings[4]
        , (com.tools.network.master.view.CustomTextView) bindings[2]
        , (com.tools.network.master.view.CustomTextView) bindings[5]

        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tags of the two views that executeBindings writes, as is done for the root.
    this.tvDate.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x2 drops a pending 0x1, but the 0x3 mask in executeBindings
        // covers both bits, so the record is still rendered.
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
    if (1 == variableId) {
      setRecord((com.tools.network.master.model.TestRecordModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable com.tools.network.master.model.TestRecordModel record) {
    this.record = record;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so both bits can be set at once, giving 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 is the same id that setVariable accepts for record.
    notifyPropertyChanged(1);
    super.requestRebind();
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
      mDirtyFlags = 0;
    }
    com.tools.network.master.model.TestRecordModel record = this.record;
    // If the record is null, dateLong stays 0, so both texts are formatted from 0 instead of being
    // cleared.
    long dateLong = 0;
    java.lang.String tvTimeJavaLangStringDate = null;
    java.lang.String recordDateFormatTimeMMDDYyRecordDate = null;

    // The mask 0x3 matches either flag: dirtyFlags 0x1, 0x2 or 0x3 all reformat, while 0 skips the
    // work.
    if ((dirtyFlags & 0x3L) != 0) {
        if (record != null) {
          dateLong = record.date;
        }

        // tvTime gets formatClock's text and tvDate gets the "MM/dd/yy" pattern, both from the
        // same dateLong.
        tvTimeJavaLangStringDate = com.tools.network.master.util.TimeFormatter.formatClock(dateLong);
        recordDateFormatTimeMMDDYyRecordDate = com.tools.network.master.util.TimeFormatter.formatTime(dateLong, "MM/dd/yy");
    }
    // Uses the same mask as above, so the strings are set only when they were just computed;
    // otherwise the views keep their old text.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvDate, recordDateFormatTimeMMDDYyRecordDate);
      TextViewBindingAdapter.setText(this.tvTime, tvTimeJavaLangStringDate);
    }
  }
}
