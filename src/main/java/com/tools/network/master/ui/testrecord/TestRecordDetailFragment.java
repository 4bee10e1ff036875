/*
 * Shows one saved test record over the record list and lets the user close it or delete it. The
 * record arrives as a Parcelable argument built by newArguments, is read in onCreate and is
 * rendered in onViewCreated, and rows whose text is empty are hidden. Closing removes this
 * fragment from its parent's child fragment manager, which is where the list fragment adds it, and
 * then schedules an interstitial ad shortly after. Back presses routed through
 * BackPressInterceptor close it the same way, and a confirmed delete goes through the view model
 * before closing.
 */
package com.tools.network.master.ui.testrecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.tools.network.master.R;
import com.tools.network.master.ad.manager.InterstitialAdManager;
import com.tools.network.master.databinding.FragmentTestRecordDetailBinding;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.ui.common.BackPressInterceptor;
import com.tools.network.master.ui.common.ViewModelBaseFragment;
import com.tools.network.master.util.DelayedExecutor;
import com.tools.network.master.util.FormatUtils;
import com.tools.network.master.util.TimeFormatter;

import java.util.Locale;

public class TestRecordDetailFragment
        extends ViewModelBaseFragment<FragmentTestRecordDetailBinding, TestRecordViewModel>
        implements BackPressInterceptor {

    /**
     * The list fragment adds this fragment under this tag and later finds it by the same tag to
     * forward back presses, so both sides must use this constant.
     */
    public static final String FRAGMENT_TAG = "TestRecordDetailFragmen";
    private static final String ARG_RECORD_MODEL = "KEY_RECORD_MODEL";

    /**
     * The caller passes these arguments to FragmentFactory together with this class.
     */
    public static Bundle newArguments(TestRecordModel testRecord) {
        // The record travels as a Parcelable inside the arguments bundle, so it is available again
        // when the fragment is recreated from those arguments.
        Bundle args = new Bundle();
        args.putParcelable(ARG_RECORD_MODEL, testRecord);
        return args;
    }

    TestRecordModel record;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test_record_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the record is already set when onViewCreated fills the views.
        record = getArguments().getParcelable(ARG_RECORD_MODEL);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (record != null) {
            // The date pattern follows the 12- or 24-hour setting that TimeFormatter reports.
            if (TimeFormatter.is12HourClock()) {
                binding.tvDate.setText(TimeFormatter.formatTime(record.date, "MM/dd/yy, h:mm a"));
            } else {
                binding.tvDate.setText(TimeFormatter.formatTime(record.date, "MM/dd/yy, HH:mm"));
            }

            // The cast to float is applied before dividing, so fractions survive. The pattern adds
            // grouping and at most one decimal, so 1610612736 divided by 1024 twice gives "1,536".
            binding.tvRxSpeed.setText(FormatUtils.formatNumber("#,###.#", (float) record.downloadSpeed / 1024 / 1024, Locale.getDefault()));
            binding.tvTxSpeed.setText(FormatUtils.formatNumber("#,###.#", (float) record.uploadSpeed / 1024 / 1024, Locale.getDefault()));
            // Ping and jitter are truncated toward zero rather than rounded, so 23.9 is shown as
            // 23.
            binding.tvPingValue.setText(String.valueOf((int) record.pingValue));
            binding.tvJitterValue.setText(String.valueOf((int) record.pingJitter));
            binding.tvLossValue.setText(String.valueOf(0));

            // Test point & user's Isp
            if (!TextUtils.isEmpty(record.testPointIsp)) {
                binding.tvTestPoint.setText(record.testPointIsp);
                if (record.testPointCity != null) {
                    binding.tvCity.setText(record.testPointCity);
                }
            } else {
                binding.testPointIsp.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(record.userIsp)) {
                binding.tvUserIsp.setText(record.userIsp);
                // The Wi-Fi name is filled only for type 0, and for other types the layout's
                // default text stays.
                if (record.type == 0) {
                    binding.tvWifiName.setText(record.wifiName);
                }
            } else {
                binding.userIsp.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(record.userLocation)) {
                binding.tvUserLocation.setText(record.userLocation);
            } else {
                binding.userLocation.setVisibility(View.GONE);
            }

            // IP
            if (!TextUtils.isEmpty(record.internalIp)) {
                binding.tvInternalIp.setText(getString(R.string.format_internal_ip, record.internalIp));
            } else {
                binding.tvInternalIp.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(record.externalIp)) {
                binding.tvExternalIp.setText(getString(R.string.format_external_ip, record.externalIp));
            } else {
                binding.tvExternalIp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Click listeners are attached here, after the binding exists.
        binding.imgBtnBack.setOnClickListener(this::onCloseClick);
        binding.imgBtnDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onDeleteClick(View view) {
        // Deletion needs confirmation, and only the positive button deletes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.delete_result)
                .setMessage(R.string.deleting_results_cannot_be_undo)
                .setPositiveButton(android.R.string.yes, this::onDeleteConfirmed)
                .setNegativeButton(android.R.string.no, TestRecordDetailFragment::onDeleteCancelled)
                .show();
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        // Do nothing
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Deletes through the view model and then closes this detail view.
        viewModel.deleteRecord(record);
        close();
    }

    private void close() {
        // Requires a parent fragment, because a null parent throws NullPointerException here. Only
        // an exit animation is set, and commitAllowingStateLoss lets the removal run even after
        // state has been saved.
        getParentFragment().getChildFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.slide_right_out)
                .remove(this)
                .commitAllowingStateLoss();
        // The ad is posted 200 ms after the removal is committed. Any exception from scheduling is
        // caught and printed, so closing still completes.
        try {
            DelayedExecutor.postDelayed(
                    TestRecordDetailFragment::showAdAfterClose,
                    200L
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showAdAfterClose() {
        InterstitialAdManager.instance().showInterstitialAd();
    }

    @Override
    public boolean handleBackPress() {
        // A detached fragment reports the press as unhandled by returning false.
        if (isDetached()) {
            return false;
        }

        close();
        return true;
    }
}
