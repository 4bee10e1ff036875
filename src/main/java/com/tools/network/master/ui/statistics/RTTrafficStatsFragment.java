/*
 * Real-time traffic page that binds RTTrafficStatsViewModel to the layout and lists apps through
 * AppListAdapter. It turns the view model's LiveData into text and visibility changes. Loading of
 * the per-app list starts in onStart and stops in onStop, while the total speeds and Wi-Fi name
 * come from the view model's own subscriptions. Until usage access is granted only the permission
 * button is visible; the button starts the system request, and onActivityResult passes the answer
 * back to the view model.
 */
package com.tools.network.master.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.tools.network.master.R;
import com.tools.network.master.databinding.TrafficStatsFragmentBinding;
import com.tools.network.master.model.TrafficStatsAppModel;
import com.tools.network.master.ui.common.ViewModelBaseFragment;
import com.tools.network.master.util.FormatUtils;

import java.util.List;
import java.util.Locale;

/**
 *流量统计界面
 */
public class RTTrafficStatsFragment
    extends ViewModelBaseFragment<TrafficStatsFragmentBinding, RTTrafficStatsViewModel> {


    private AppListAdapter appAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_traffic_stats;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setLifecycleOwner lets LiveData expressions in the layout update only while this
        // fragment is active.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Row clicks go to onAppSelected.
        appAdapter = new AppListAdapter(RTTrafficStatsFragment::onAppSelected);
        binding.recyclerView.setAdapter(appAdapter);

        binding.btnPermissionRequest.setOnClickListener(this::onPermissionClicked);
    }

    private void onPermissionClicked(View v) {
        viewModel.requestUsageAccess(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These observers are registered in onActivityCreated, which runs after onViewCreated, so
        // binding and appAdapter already exist when the first values arrive.
        viewModel.getTotalTx().observe(this, this::showUploadSpeed);
        viewModel.getTotalRx().observe(this, this::showDownloadSpeed);
        viewModel.getAppList().observe(this, this::showAppList);
        viewModel.getWifiConnectivity().observe(this, this::showWifiName);
        viewModel.getUsageAccessGranted().observe(this, this::showUsageAccessState);
    }

    private void showUploadSpeed(Long speed) {
        binding.tvTxSpeed.setText(String.format(
            Locale.getDefault(),
            "↑ %s",
            FormatUtils.formatSpeed(speed)
        ));
    }

    private void showDownloadSpeed(Long speed) {
        binding.tvRxSpeed.setText(String.format(
            Locale.getDefault(),
            "↓ %s",
            FormatUtils.formatSpeed(speed)
        ));
    }

    /**
     * The loading view hides on the first list delivery, even when the list is empty.
     */
    private void showAppList(List<TrafficStatsAppModel> models) {
        binding.loadingView.setVisibility(View.GONE);
        appAdapter.updateItems(models);
    }

    /**
     * The view model forwards only Wi-Fi-type connectivity. The label shows its extra info while
     * available and is hidden otherwise.
     */
    private void showWifiName(Connectivity connectivity) {
        if (connectivity.available()) {
            binding.tvWifiName.setVisibility(View.VISIBLE);
            binding.tvWifiName.setText(connectivity.extraInfo());
        } else {
            binding.tvWifiName.setVisibility(View.GONE);
        }
    }

    private void showUsageAccessState(Boolean granted) {
        // The view model never sets null here, so unboxing does not throw.
        if (granted) {
            binding.btnPermissionRequest.setVisibility(View.GONE);
            // With access granted, the loading view stays visible until showAppList hides it.
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.btnPermissionRequest.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the view model filters on the request code.
        viewModel.onPermissionResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start begins a new app-list stream, and onStop ends it through stopTracking, so
        // these two calls must stay paired.
        viewModel.loadAppList();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopTracking();
    }

    /**
     * A row selection ends here with no effect.
     */
    private static void onAppSelected(TrafficStatsAppModel model) {
    }
}
