/*
 * Shows per-app upload and download speeds in a list. createItemBinding inflates a row and wires
 * its stop button to the click listener. bindItem fills the name, the speeds and the icon. The two
 * diff callbacks treat rows with equal uid as the same app and rows with equal upload and download
 * speed as unchanged. The click handler reads the model back from the binding at click time, so a
 * recycled row reports the model it was last bound to.
 */
package com.tools.network.master.ui.statistics;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.util.ObjectsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tools.network.master.R;
import com.tools.network.master.databinding.ItemNetworkAppBinding;
import com.tools.network.master.model.TrafficStatsAppModel;
import com.tools.network.master.ui.common.BindingListAdapter;
import com.tools.network.master.ui.common.ItemClickListener;
import com.tools.network.master.util.FormatUtils;

import java.util.Locale;

public class AppListAdapter
        extends BindingListAdapter<TrafficStatsAppModel, ItemNetworkAppBinding> {

    /**
     * May be null, in which case onItemClick drops clicks.
     */
    private final ItemClickListener<TrafficStatsAppModel> listener;

    @NonNull
    @Override
    protected ItemNetworkAppBinding createItemBinding(ViewGroup parent) {
        return createBinding(parent);
    }


    @Override
    protected void bindItem(ItemNetworkAppBinding binding, TrafficStatsAppModel item) {
        bindAppModel(binding, item);
    }

    @Override
    protected boolean isSameItem(TrafficStatsAppModel oldItem,
        TrafficStatsAppModel newItem) {
        return isSameApp(oldItem, newItem);
    }

    @Override
    protected boolean hasSameContents(TrafficStatsAppModel oldItem,
        TrafficStatsAppModel newItem) {
        return hasSameSpeed(oldItem, newItem);
    }

    AppListAdapter(ItemClickListener<TrafficStatsAppModel> listener) {
        this.listener = listener;
    }

    @NonNull
    protected ItemNetworkAppBinding createBinding(ViewGroup parent) {
        final ItemNetworkAppBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_network_app,
                parent,
                false
        );
        // The lambda captures the binding rather than a model, so it stays correct after the row
        // is rebound to another item.
        binding.buttonStop.setOnClickListener(view -> onItemClick(binding, view));
        return binding;
    }

    private void onItemClick(ItemNetworkAppBinding binding, View v) {
        final TrafficStatsAppModel model = binding.getAppModel();
        // A click before the first bind finds no model and is ignored.
        if (listener != null && model != null) {
            listener.onItemClicked(model);
        }
    }

    protected void bindAppModel(ItemNetworkAppBinding binding, TrafficStatsAppModel model) {
        // The model stored on the binding here is what onItemClick later reads.
        binding.setAppModel(model);
        binding.tvAppName.setText(model.getAppName());
        binding.tvTxSpeed.setText(String.format(
                Locale.getDefault(),
                "↑ %s",
                FormatUtils.formatSpeed(model.getTxSpeed())
        ));
        binding.tvRxSpeed.setText(String.format(
                Locale.getDefault(),
                "↓ %s",
                FormatUtils.formatSpeed(model.getRxSpeed())
        ));

        // The icon view's tag under R.id.app_icon_id holds the package whose icon was last
        // requested. A row for package A that is rebound with A keeps its icon and starts no new
        // Glide load. If it is rebound with B, the tag becomes B and B's icon loads with the
        // default app icon as placeholder.
        final Object existInCache = binding.imgIcon.getTag(R.id.app_icon_id);
        if (existInCache == null || !ObjectsCompat.equals(existInCache, model.getPackageName())) {
            binding.imgIcon.setTag(R.id.app_icon_id, model.getPackageName());
            Glide.with(binding.getRoot().getContext())
                    .load(model.getApplicationInfo())
                    .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                    .into(binding.imgIcon);
        }
    }

    protected boolean isSameApp(TrafficStatsAppModel oldItem,
        TrafficStatsAppModel newItem) {
        // Identity is by uid alone; ObjectsCompat.equals also treats two null uids as equal.
        return ObjectsCompat.equals(oldItem.getUid(), newItem.getUid());
    }

    protected boolean hasSameSpeed(TrafficStatsAppModel oldItem,
        TrafficStatsAppModel newItem) {
        // Only the two speeds count as content, so a model whose name or icon changed while its
        // speeds stayed equal is treated as unchanged.
        return oldItem.getTxSpeed() == newItem.getTxSpeed()
                && oldItem.getRxSpeed() == newItem.getRxSpeed();
    }
}
