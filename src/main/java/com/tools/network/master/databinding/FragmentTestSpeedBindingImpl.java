/*
 * Connects the 36 id-carrying views of fragment_test_speed to the abstract binding and implements
 * its view-model setter and dirty-flag cycle. A static table assigns each view id a slot from 1 to
 * 36, mapBindings fills a 37-slot array from the root with slot 0 holding the root itself, and the
 * private constructor casts each slot into its field. setVariable routes binding id 3 to
 * setViewModel, which only stores the model. mDirtyFlags, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.tools.network.master.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class FragmentTestSpeedBindingImpl extends FragmentTestSpeedBinding  {

    /**
     * Null: no included sub-layouts are mapped for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root. For example btn_go maps to slot 35, which the private
        // constructor casts to CustomTextView and passes as btnGo, and line_progress takes the
        // last slot, 36.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.group_test_detail, 3);
        sViewsWithIds.put(R.id.ly_download_upload, 4);
        sViewsWithIds.put(R.id.ly_download_info_title, 5);
        sViewsWithIds.put(R.id.tv_str_rx, 6);
        sViewsWithIds.put(R.id.tv_rx_speed, 7);
        sViewsWithIds.put(R.id.ly_upload_info_title, 8);
        sViewsWithIds.put(R.id.tv_str_tx, 9);
        sViewsWithIds.put(R.id.tv_tx_speed, 10);
        sViewsWithIds.put(R.id.ly_ping_jitter_loss, 11);
        sViewsWithIds.put(R.id.tv_ping_value, 12);
        sViewsWithIds.put(R.id.tv_jitter_value, 13);
        sViewsWithIds.put(R.id.tv_loss_value, 14);
        sViewsWithIds.put(R.id.ly_connection, 15);
        sViewsWithIds.put(R.id.circular_progress, 16);
        sViewsWithIds.put(R.id.tv_connection, 17);
        sViewsWithIds.put(R.id.dashboard, 18);
        sViewsWithIds.put(R.id.ly_speed_extra, 19);
        sViewsWithIds.put(R.id.img_download_upload, 20);
        sViewsWithIds.put(R.id.tv_current_speed, 21);
        sViewsWithIds.put(R.id.group_ips_detail, 22);
        sViewsWithIds.put(R.id.ly_test_point_isp, 23);
        sViewsWithIds.put(R.id.img_remote_node, 24);
        sViewsWithIds.put(R.id.tv_isp_name, 25);
        sViewsWithIds.put(R.id.tv_city, 26);
        sViewsWithIds.put(R.id.spin_kit, 27);
        sViewsWithIds.put(R.id.ly_user_isp, 28);
        sViewsWithIds.put(R.id.img_locate_node, 29);
        sViewsWithIds.put(R.id.tv_locate_isp, 30);
        sViewsWithIds.put(R.id.ly_ad, 31);
        sViewsWithIds.put(R.id.nativeResult, 32);
        sViewsWithIds.put(R.id.ly_inner_ad, 33);
        sViewsWithIds.put(R.id.ly_rate_me, 34);
        sViewsWithIds.put(R.id.btn_go, 35);
        sViewsWithIds.put(R.id.line_progress, 36);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending before invalidateAll; the
     * methods below touch it only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentTestSpeedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the root at 0 plus the 36 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentTestSpeedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so the view model is not watched for property changes and
        // onFieldChange returns false. Arguments follow the superclass parameter order, not slot
        // order: circularProgress comes from slot 16 and dashboard from slot 18.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.tools.network.master.view.CustomTextView) bindings[35]
            , (com.tools.network.master.view.ColorfulRingProgressView) bindings[16]
            , (com.tools.network.master.view.SpeedDashBoardView) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (com.tools.network.master.view.ColorfulLineProgressView) bindings[36]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.tools.network.master.ad.view.NativeResult) bindings[32]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[27]
            , (com.tools.network.master.view.CustomTextView) bindings[26]
            , (com.tools.network.master.view.CustomTextView) bindings[17]
            , (com.tools.network.master.view.CustomTextView) bindings[21]
            , (com.tools.network.master.view.CustomTextView) bindings[25]
            , (com.tools.network.master.view.CustomTextView) bindings[13]
            , (com.tools.network.master.view.CustomTextView) bindings[30]
            , (com.tools.network.master.view.CustomTextView) bindings[14]
            , (com.tools.network.master.view.CustomTextView) bindings[12]
            , (com.tools.network.master.view.CustomTextView) bindings[7]
            , (com.tools.network.master.view.CustomTextView) bindings[6]
            , (com.tools.network.master.view.CustomTextView) bindings[9]
            , (com.tools.network.master.view.CustomTextView) bindings[2]
            , (com.tools.network.master.view.CustomTextView) bindings[10]
            );
        // Slot 0 is the root view itself; the cast fails if the layout's root is not a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root, after which setRootTag records this binding on root so
        // it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than 0x1; any nonzero value reads as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            // The cast throws ClassCastException if id 3 arrives with an object that is not a
            // TestSpeedViewModel; null passes the cast and clears the model.
            setViewModel((com.tools.network.master.ui.testspeed.TestSpeedViewModel) variable);
        }
        else {
            // Any other id is rejected and leaves the current view model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tools.network.master.ui.testspeed.TestSpeedViewModel ViewModel) {
        // Stores the model without touching mDirtyFlags or calling requestRebind, so setting it
        // schedules no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change notification is ever handled here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so hasPendingBindings reports false
        // afterwards until invalidateAll sets them again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
