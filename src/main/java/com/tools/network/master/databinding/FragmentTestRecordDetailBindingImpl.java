/*
 * Finds the 24 id-tagged views of fragment_test_record_detail, hands them to the abstract binding,
 * and runs the dirty-flag cycle ViewDataBinding expects. A static table gives each view id a slot;
 * mapBindings walks the root once and fills a 25-slot array, with slot 0 holding the root itself,
 * and the private constructor casts each slot into its field. This binding stores no variables and
 * watches no fields, so mDirtyFlags is its only changing state: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it under the same lock
 * hasPendingBindings reads.
 */
package com.tools.network.master.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class FragmentTestRecordDetailBindingImpl extends FragmentTestRecordDetailBinding  {

    /**
     * Null: no included sub-layouts are mapped for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids, values are slots in the bindings array. Slots run 1 to 24, so the
        // array handed to mapBindings needs 25 entries; for example tv_date maps to slot 24, which
        // the private constructor casts and passes as tvDate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_delete, 2);
        sViewsWithIds.put(R.id.ly_download_info_title, 3);
        sViewsWithIds.put(R.id.tv_rx_speed, 4);
        sViewsWithIds.put(R.id.ly_upload_info_title, 5);
        sViewsWithIds.put(R.id.tv_tx_speed, 6);
        sViewsWithIds.put(R.id.tv_ping_value, 7);
        sViewsWithIds.put(R.id.tv_jitter_value, 8);
        sViewsWithIds.put(R.id.tv_loss_value, 9);
        sViewsWithIds.put(R.id.ly_test_point_isp, 10);
        sViewsWithIds.put(R.id.img_remote_node, 11);
        sViewsWithIds.put(R.id.tv_test_point, 12);
        sViewsWithIds.put(R.id.tv_city, 13);
        sViewsWithIds.put(R.id.ly_user_isp, 14);
        sViewsWithIds.put(R.id.img_locate_node, 15);
        sViewsWithIds.put(R.id.tv_user_isp, 16);
        sViewsWithIds.put(R.id.tv_wifi_name, 17);
        sViewsWithIds.put(R.id.ly_user_location, 18);
        sViewsWithIds.put(R.id.img_location, 19);
        sViewsWithIds.put(R.id.tv_user_location_str, 20);
        sViewsWithIds.put(R.id.tv_user_location, 21);
        sViewsWithIds.put(R.id.tv_internal_ip, 22);
        sViewsWithIds.put(R.id.tv_external_ip, 23);
        sViewsWithIds.put(R.id.tv_date, 24);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll; the methods below read and write it only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Entry point for a root view of this layout; 25 is the slot count, one more than the highest
     * slot in sViewsWithIds.
     */
    public FragmentTestRecordDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentTestRecordDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange returns false. Arguments follow the
        // superclass parameter order, not slot order: ly_download_info_title sits in slot 3 and
        // becomes downloadInfoTitle, while img_locate_node in slot 15 becomes imgLocateNode.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.tools.network.master.view.CustomTextView) bindings[13]
            , (com.tools.network.master.view.CustomTextView) bindings[24]
            , (com.tools.network.master.view.CustomTextView) bindings[23]
            , (com.tools.network.master.view.CustomTextView) bindings[22]
            , (com.tools.network.master.view.CustomTextView) bindings[8]
            , (com.tools.network.master.view.CustomTextView) bindings[9]
            , (com.tools.network.master.view.CustomTextView) bindings[7]
            , (com.tools.network.master.view.CustomTextView) bindings[4]
            , (com.tools.network.master.view.CustomTextView) bindings[12]
            , (com.tools.network.master.view.CustomTextView) bindings[6]
            , (com.tools.network.master.view.CustomTextView) bindings[16]
            , (com.tools.network.master.view.CustomTextView) bindings[21]
            , (com.tools.network.master.view.CustomTextView) bindings[20]
            , (com.tools.network.master.view.CustomTextView) bindings[17]
            );
        // Slot 0 is the root view itself; this cast fails if the layout's root is not a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root view, and setRootTag then records this binding on root
        // so it can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending; only executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings rather than
        // running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so hasPendingBindings reports false
        // after this runs while an invalidateAll arriving later sets them again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
