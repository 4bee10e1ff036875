/*
 * Binds test records to list rows through the shared binding-list base class, whose untyped hooks
 * are overridden here; each hook casts its arguments and forwards to a typed helper. Row creation
 * inflates the item layout and attaches a click handler that reads the row's bound record when the
 * row is tapped. Rows count as the same item when both id and date match, and speeds are divided
 * by 1024 twice before display.
 */
package com.tools.network.master.ui.testrecord;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.util.ObjectsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.network.master.R;
import com.tools.network.master.databinding.ItemTestRecordBinding;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.ui.common.BindingListAdapter;
import com.tools.network.master.ui.common.ItemClickListener;

import java.util.Locale;

/**
 * Adapter for the list of test records.
 */
public class TestRecordAdapter extends BindingListAdapter {

    /**
     * May be null, in which case row clicks are ignored.
     */
    private final ItemClickListener<TestRecordModel> itemClickListener;

    TestRecordAdapter(ItemClickListener<TestRecordModel> itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewDataBinding createItemBinding(ViewGroup parent) {
        return inflateItemBinding(parent);
    }

    @NonNull
    protected ItemTestRecordBinding inflateItemBinding(ViewGroup parent) {
        ItemTestRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_test_record, parent, false);

        // The handler reads the record from the binding at click time instead of capturing one, so
        // a recycled row reports the record it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    private void onItemClick(ItemTestRecordBinding binding, View v) {
        // A row tapped before any record is bound has a null record and is ignored.
        if (itemClickListener != null && binding.getRecord() != null) {
            itemClickListener.onItemClicked(binding.getRecord());
        }
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Object item) {
        // These casts throw ClassCastException if the base class passes any other binding or item
        // type.
        bindRecord((ItemTestRecordBinding) binding, (TestRecordModel) item);
    }

    protected void bindRecord(ItemTestRecordBinding binding, TestRecordModel model) {
        binding.setRecord(model);
        // Each speed is divided by 1024 twice and shown with two decimals in the device locale, so
        // 5242880 becomes "5.00", or "5,00" where the locale uses a decimal comma.
        binding.tvRxSpeed.setText(String.format(Locale.getDefault(), "%.2f", model.downloadSpeed / 1024f / 1024f));
        binding.tvTxSpeed.setText(String.format(Locale.getDefault(), "%.2f", model.uploadSpeed / 1024f / 1024f));
        // Type 1 gets the cellular icon, and every other value, including 0, gets the Wi-Fi icon.
        if (model.type == 1) {
            binding.imgIcon.setImageResource(R.drawable.ic_network_cell_white);
        } else {
            binding.imgIcon.setImageResource(R.drawable.ic_network_wifi_white);
        }
    }

    @Override
    protected boolean isSameItem(Object oldItem, Object newItem) {
        return isSameRecord((TestRecordModel) oldItem, (TestRecordModel) newItem);
    }

    protected boolean isSameRecord(TestRecordModel oldItem, TestRecordModel newItem) {
        // ObjectsCompat.equals treats two nulls as equal, so records with null ids and equal dates
        // match.
        return ObjectsCompat.equals(oldItem.id, newItem.id) &&
                ObjectsCompat.equals(oldItem.date, newItem.date);
    }

    @Override
    protected boolean hasSameContents(Object oldItem, Object newItem) {
        return isSameContent((TestRecordModel) oldItem, (TestRecordModel) newItem);
    }

    protected boolean isSameContent(TestRecordModel oldItem, TestRecordModel newItem) {
        return true;
    }
}
