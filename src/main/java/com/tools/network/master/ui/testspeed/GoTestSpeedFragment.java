/*
 * Start screen for the speed test: it shows three strings from HomeViewModel in bound text views,
 * and its go button puts TestSpeedFragment into the parent fragment's container. The click
 * listener is wired in onViewCreated, and the view model is fetched and observed later in
 * onActivityCreated. On API 21 and up, the go button is passed as a shared element when the next
 * screen replaces this one. Ad requests run after the fragment swap, and any exception they throw
 * is caught and printed.
 */
package com.tools.network.master.ui.testspeed;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.transition.TransitionInflater;
import android.view.View;

import com.tools.network.master.AppPrefs;
import com.tools.network.master.R;
import com.tools.network.master.ad.manager.InterstitialAdManager;
import com.tools.network.master.ad.manager.NativeResultAdManager;
import com.tools.network.master.databinding.FragmentTestSpeedGoBinding;
import com.tools.network.master.di.Injectable;
import com.tools.network.master.ui.common.DatabindingFragment;
import com.tools.network.master.ui.common.FragmentFactory;
import com.tools.network.master.ui.main.HomeViewModel;
import com.tools.network.master.util.VersionUtils;

import javax.inject.Inject;

public class GoTestSpeedFragment extends DatabindingFragment<FragmentTestSpeedGoBinding> implements Injectable {

    /**
     * Assigned in onActivityCreated and null before it.
     */
    private HomeViewModel homeViewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shared elements entering this fragment animate with the platform move transition.
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The swap runs first, so it still happens if an ad request below throws.
        binding.goBtn.setOnClickListener(v -> {
                    addTestSpeedFragment();
                    try {
                        // The native ad is requested only once hasShownRate is true, but the
                        // interstitial is requested on every click.
                        if (AppPrefs.hasShownRate()) {
                            NativeResultAdManager.instance().requestForceAd();
                        }
                        InterstitialAdManager.instance().requestInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment and built through the injected factory.
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        // Observers use this fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        homeViewModel.refresh();
        homeViewModel.getTestPointCity().observe(this, this::showTestPointCity);
        homeViewModel.getUserIsp().observe(this, this::showUserIsp);
        homeViewModel.getTestPointIsp().observe(this, this::showTestPointIsp);
    }

    private void showTestPointCity(String city) {
        binding.tvCity.setText(city);
        // The ISP detail group keeps its layout visibility until the first city value arrives.
        binding.groupIpsDetail.setVisibility(View.VISIBLE);
    }

    private void showUserIsp(String isp) {
        binding.tvLocateIsp.setText(isp);
    }

    private void showTestPointIsp(String isp) {
        binding.tvIspName.setText(isp);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test_speed_go;
    }

    /**
     * This fragment must be a child fragment, because getParentFragment returning null would throw
     * here.
     */
    private void addTestSpeedFragment() {
        // Skip if the speed test screen is already shown in the parent container
        if (getParentFragment().getChildFragmentManager().findFragmentByTag(TestSpeedFragment.TAG) != null) {
            return;
        }
        // It replaces whatever is in ly_root. commitAllowingStateLoss lets this commit after state
        // has been saved, but the change can then be lost on restore.
        FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        // Shared element transitions need API 21+
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The button's own transition name pairs it with the matching view in the new
            // fragment.
            transaction.addSharedElement(binding.goBtn, ViewCompat.getTransitionName(binding.goBtn));
        }
        transaction.replace(R.id.ly_root, FragmentFactory.newFragment(TestSpeedFragment.class), TestSpeedFragment.TAG).commitAllowingStateLoss();
    }
}
