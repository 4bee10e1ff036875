/*
 * Finds the nine id-tagged views of fragment_test_speed_go and passes them to the abstract
 * binding. A static table gives each view id a slot from 1 to 9, and mapBindings fills a 10-slot
 * array from the root, with the root at slot 0. mDirtyFlags is the only changing state and follows
 * the same locked set, read and clear cycle as the other bindings.
 */
package com.tools.network.master.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;

public class FragmentTestSpeedGoBindingImpl extends FragmentTestSpeedGoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null: no included sub-layouts are mapped for this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are array slots; go_btn in slot 1 becomes goBtn, and
        // tv_locate_isp in slot 9 becomes tvLocateIsp.
        sViewsWithIds.put(R.id.go_btn, 1);
        sViewsWithIds.put(R.id.group_ips_detail, 2);
        sViewsWithIds.put(R.id.ly_test_point_isp, 3);
        sViewsWithIds.put(R.id.img_remote_node, 4);
        sViewsWithIds.put(R.id.tv_isp_name, 5);
        sViewsWithIds.put(R.id.tv_city, 6);
        sViewsWithIds.put(R.id.ly_user_isp, 7);
        sViewsWithIds.put(R.id.img_locate_node, 8);
        sViewsWithIds.put(R.id.tv_locate_isp, 9);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentTestSpeedGoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTestSpeedGoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields; arguments follow superclass parameter order, so imgLocateNode
        // takes slot 8 before imgRemoteNode takes slot 4.
        super(bindingComponent, root, 0
            , (com.tools.network.master.view.RippleButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tools.network.master.view.CustomTextView) bindings[6]
            , (com.tools.network.master.view.CustomTextView) bindings[5]
            , (com.tools.network.master.view.CustomTextView) bindings[9]
            );
        // Slot 0 is the root, cast to RelativeLayout; its plain tag is cleared next before
        // setRootTag records this binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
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
        // Accepts every id and stores nothing; this binding holds no variables.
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
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a later invalidateAll marks the
            // binding pending again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
