/*
 * Lists saved test records, opens one record's detail over the list, and offers deleting all of
 * them. The adapter is created in onViewCreated, and records are observed from onActivityCreated,
 * so each change reaches an existing adapter and also shows or hides the clear button. Tapping a
 * row requests an interstitial ad and adds the detail fragment to this fragment's child container
 * under its tag. Back presses are forwarded to that detail fragment when one is present.
 */
package com.tools.network.master.ui.testrecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tools.network.master.R;
import com.tools.network.master.ad.manager.InterstitialAdManager;
import com.tools.network.master.databinding.FragmentRecordListBinding;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.ui.common.BackPressInterceptor;
import com.tools.network.master.ui.common.FragmentFactory;
import com.tools.network.master.ui.common.ViewModelBaseFragment;

import java.util.List;

public class TestRecordListFragment
        extends ViewModelBaseFragment<FragmentRecordListBinding, TestRecordViewModel>
        implements BackPressInterceptor {

    /**
     * Created in onViewCreated, before records are observed in onActivityCreated; onRecordsChanged
     * depends on that order.
     */
    private TestRecordAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tapped row passes its bound record to openDetail.
        adapter = new TestRecordAdapter(this::openDetail);
        binding.recyclerView.setAdapter(adapter);

        binding.clearButton.setOnClickListener(this::onDeleteAllClick);
    }

    private void onDeleteAllClick(View view) {
        showDeleteAllDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeRecords();
    }

    public void openDetail(TestRecordModel record) {
        try {
            // The ad is requested here, and the detail fragment's close later shows it. A failure
            // is printed and does not stop the detail from opening.
            InterstitialAdManager.instance().requestInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The detail is added over the list instead of replacing it, with only an enter animation.
        // Its tag is what handleBackPress looks up.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, 0)
                .add(R.id.container, FragmentFactory
                                .newFragment(TestRecordDetailFragment.class, TestRecordDetailFragment.newArguments(record)),
                        TestRecordDetailFragment.FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.delete_all_results)
                .setMessage(R.string.deleting_results_cannot_be_undo)
                .setNegativeButton(android.R.string.no, TestRecordListFragment::onDeleteAllCancelled)
                .setPositiveButton(android.R.string.yes, this::onDeleteAllConfirmed)
                .show();
        updateEmptyState();
    }

    private static void onDeleteAllCancelled(DialogInterface dialog, int which) {
        // Do nothing
    }

    private void onDeleteAllConfirmed(DialogInterface dialog, int which) {
        // Clears every record through the view model.
        viewModel.clearRecords();
    }

    private void observeRecords() {
        // Using this fragment as the lifecycle owner stops updates once it is destroyed.
        viewModel.getRecords().observe(this, this::onRecordsChanged);
    }

    private void onRecordsChanged(List<TestRecordModel> records) {
        adapter.updateItems(records);
        // The adapter applies a non-empty update after a diff, so the button follows these records.
        binding.clearButton.setVisibility(records == null || records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the clear button from the adapter's current item count: zero hides it, and any other
     * count shows it.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            binding.clearButton.setVisibility(View.GONE);
        } else {
            binding.clearButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean handleBackPress() {
        // With no detail fragment under the tag, this returns false and leaves the press
        // unhandled.
        TestRecordDetailFragment fragment = ((TestRecordDetailFragment) getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG));
        return fragment != null && fragment.handleBackPress();
    }
}
