/*
 * Runs one full speed test on screen. It starts the view model's test, waits for the download to
 * begin, then chains view animations through a download phase, an upload phase and a result panel.
 * Each phase reads a target speed once, ramps the dashboard to it, follows live LiveData speeds
 * until a fixed-length progress bar ends, then freezes the shown speed and ramps it to zero.
 * Animation end callbacks carry control from step to step, and when ISP info exists a looping icon
 * pulse runs alongside. Back presses are consumed until the result panel appears, and for non-VIP
 * users ad events switch the result ad views.
 */
package com.tools.network.master.ui.testspeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.app.AlertDialog;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tools.network.master.AppPrefs;
import com.tools.network.master.R;
import com.tools.network.master.ad.manager.InterstitialAdManager;
import com.tools.network.master.ad.manager.NativeResultAdManager;
import com.tools.network.master.ad.model.AdShowMsgEventBus;
import com.tools.network.master.databinding.FragmentTestSpeedBinding;
import com.tools.network.master.model.PingsResult;
import com.tools.network.master.rx.SchedulerTransformers;
import com.tools.network.master.rx.bus.RxBus;
import com.tools.network.master.rx.fallback.ErrorFallbackTransformer;
import com.tools.network.master.ui.common.BackPressInterceptor;
import com.tools.network.master.ui.common.FragmentFactory;
import com.tools.network.master.ui.common.ViewModelBaseFragment;
import com.tools.network.master.util.Analytics;
import com.tools.network.master.util.DelayedExecutor;
import com.tools.network.master.util.NetworkUtils;
import com.tools.network.master.util.ObjectsCompat2;
import com.tools.network.master.util.VersionUtils;
import com.tools.network.master.view.SpeedDashBoardView;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements BackPressInterceptor so the host can ask, through handleBackPress, whether a back
 * press should be consumed.
 */
public class TestSpeedFragment extends ViewModelBaseFragment<FragmentTestSpeedBinding, TestSpeedViewModel>
        implements BackPressInterceptor {

    public static final String TAG = "TestSpeedFragment";

    /**
     * Set once in onActivityCreated from the view model's ISP info. When false, the ISP detail
     * group is not shown here and both pulse loops return at once, but the speed test itself still
     * runs.
     */
    private boolean canAnimate = false;
    /**
     * True while the test runs, so handleBackPress consumes back presses. Only showTestComplete
     * clears it, and nothing sets it back.
     */
    private boolean isBackIntercepted = true;

    /**
     * Holds the ad-event subscription, which is disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test_speed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, a view whose transition name matches one on the previous screen
        // moves into place with the platform move transition as this fragment enters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(transition);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //是否可以播放动画
        canAnimate = viewModel.hasIspInfo();
        // Binds the view model to the layout and makes this fragment the lifecycle owner, so
        // LiveData used in layout expressions updates.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // dataObservers
        viewModel.getTestPointCityLiveData().observe(this, this::showTestPointCity);
        // These observers use the fragment as owner, so they fire only while it is at least
        // started. A LiveData that already holds a value delivers it as soon as it is observed.
        viewModel.getUserIspLiveData().observe(this, this::showUserIsp);
        viewModel.getTestPointIspLiveData().observe(this, this::showTestPointIsp);
        viewModel.getDownloadTestingLiveData().observe(this, this::onDownloadStart);
        viewModel.getPingResultLiveData().observe(this, this::showPingResult);

        // setup uis
        if (canAnimate) {
            binding.groupIpsDetail.setVisibility(View.VISIBLE);
        }

        // Close goes back to GoTestSpeedFragment, btnGo opens a fresh TestSpeedFragment, and the
        // inner ad and rate panels open store pages.
        binding.imgBtnClose.setOnClickListener(this::onRetestClick);
        binding.btnGo.setOnClickListener(this::onResultClick);
        binding.lyInnerAd.setOnClickListener(this::onWeatherClick);
        binding.lyRateMe.setOnClickListener(this::onRateClick);

        // Also starts the measurement, so every new TestSpeedFragment begins a fresh test.
        startEntranceAnimation();

        // VIP users get no ad-event subscription, so onAdShowMessage never runs for them.
        if (!AppPrefs.isVip(getContext())) {
            subscribeAdShowEvents();
        }
    }

    private void showTestPointCity(@NonNull String city) {
        binding.tvCity.setText(city);
    }

    private void showUserIsp(@NonNull String isp) {
        binding.tvLocateIsp.setText(isp);
    }

    private void showTestPointIsp(@NonNull String isp) {
        binding.tvIspName.setText(isp);
    }

    /**
     * Entry from the view model into the animated flow. True leads through showSuccessState to the
     * download phase; false shows the dialog that returns to GoTestSpeedFragment.
     */
    private void onDownloadStart(@NonNull Boolean downloadStarted) {
        if (downloadStarted) {
            showSuccessState();
        } else {
            showFailureDialog();
        }
    }

    private void showPingResult(PingsResult pingsResult) {
        // An error result leaves the ping, jitter and loss texts as they were.
        if (pingsResult.isError()) {
            return;
        }
        binding.tvPingValue.setAlpha(1);
        binding.tvJitterValue.setAlpha(1);
        binding.tvLossValue.setAlpha(1);

        // The casts truncate rather than round: a jitter of 4.9 shows as 4.
        binding.tvPingValue.setText(String.valueOf((int) pingsResult.getTimeTaken()));
        binding.tvJitterValue.setText(String.valueOf((int) pingsResult.getJitter()));
        binding.tvLossValue.setText(String.valueOf((int) pingsResult.getLossPackage()));
    }

    private void onRetestClick(View view) {
        navigateToGoTest();
    }

    private void onResultClick(View view) {
        openSpeedTestPage();

        // The new fragment is committed before these calls, and any exception they throw is only
        // printed, so an ad failure does not undo the navigation.
        try {
            NativeResultAdManager.instance().requestForceAd();
            InterstitialAdManager.instance().requestInterstitialAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens another app's store listing with a referrer tag; onRateClick opens this app's own
     * listing and logs an analytics event.
     */
    private void onWeatherClick(View view) {
        NetworkUtils.openMarket(getContext(), "market://details?id=com.nice.accurate.weather&referrer=utm_source%3Dspeed_test_result");
    }

    private void onRateClick(View view) {
        NetworkUtils.openMarket(getContext(), "market://details?id=com.tools.network.master");
        Analytics.logEvent("\u70b9\u51fb\u8bc4\u4ef7");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
    }

    private void startEntranceAnimation() {
        // The measurement starts before any animation, so its result can arrive while the status
        // text is still hidden. The text waits 500 ms, then fades and slides to its resting
        // position over 500 ms.
        viewModel.startTest();

        binding.circularProgress.startLoading();
        ViewCompat.animate(binding.tvConnection)
                .alpha(1)
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .setStartDelay(500)
                .start();
    }

    private void showFailureDialog() {
        // Without a context, for example after detaching, no dialog can be built, so the failure
        // is silently dropped.
        if (null == getContext()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.failed)
                .setMessage(R.string.connection_failed)
                .setPositiveButton(android.R.string.ok, this::onFailureDialogClick).show();
    }

    private void onFailureDialogClick(DialogInterface dialog, int which) {
        navigateToGoTest();
    }

    private void showSuccessState() {
        binding.tvConnection.setText(R.string.successed);

        // Slides the connection row to its laid-out position in 400 ms. revealResultPanel runs
        // only if this ends normally, because withEndAction is skipped on cancel.
        ViewCompat.animate(binding.lyConnection)
                .translationY(0)
                .setDuration(400)
                .withEndAction(this::revealResultPanel)
                .start();
    }

    //helper function for animation
    private void revealResultPanel() {
        // Shows the test detail group, stops the loading spinner and fades out the status text
        // over 1 s while the progress circle's percent winds down.
        binding.groupTestDetail.setVisibility(View.VISIBLE);
        binding.circularProgress.stopLoading();

        ViewCompat.animate(binding.tvConnection)
                .alpha(0)
                .setDuration(1000)
                .start();

        //let fade net_icon smoothly
        ObjectAnimator percentAnimator = ObjectAnimator.ofFloat(binding.circularProgress, "Percent", 0f);
        // With only an end value given, the animator starts from whatever the view's Percent
        // getter returns and runs to 0. updateFadeAlpha maps each frame to the circle's alpha, and
        // the end opens the speed panel.
        percentAnimator.setDuration(1000);
        percentAnimator.setInterpolator(new DecelerateInterpolator());
        percentAnimator.addUpdateListener(this::updateFadeAlpha);
        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSpeedPanel();
            }
        });

        percentAnimator.start();
    }

    private void updateFadeAlpha(ValueAnimator animation) {
        // Animator callbacks can still fire after the fragment is detached; this early return
        // keeps them from touching the views.
        if (isDetached()) return;

        float value = (float) animation.getAnimatedValue();
        // Linear map from percent to alpha: 100 gives 0.3, 50 gives 0.65 and 0 gives 1.0, so the
        // circle brightens as the percent falls.
        binding.circularProgress.setAlpha(1 - value / 100 * 0.7f);
    }

    private void showSpeedPanel() {
        // Swaps the connection row for the dashboard just before the download measurement starts.
        binding.lyConnection.setVisibility(View.GONE);
        binding.dashboard.setVisibility(View.VISIBLE);

        startSpeedMeasure();
    }

    private void openSpeedTestPage() {
        // Needs a parent fragment. The replacement goes into that parent's ly_root container, the
        // same one TestSpeedHomeFragment fills.
        FragmentManager manager = getParentFragment().getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // On API 21 and above, btnGo is shared under its transition name, which showTestComplete
        // sets to "shared", so a view with that name in the new fragment can animate from it.
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            transaction = transaction
                    .addSharedElement(binding.btnGo, ViewCompat.getTransitionName(binding.btnGo));
        }

        // The tag is TAG, because TestSpeedHomeFragment.handleBackPress finds this
        // fragment by that tag. commitAllowingStateLoss avoids an exception if state was already
        // saved, at the cost of possibly losing this transaction.
        transaction
                .replace(R.id.ly_root, FragmentFactory.newFragment(TestSpeedFragment.class), TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 跳转至测试界面
     */
    private void navigateToGoTest() {
        // btnGo is shared when it is shown, meaning it and all its ancestors are visible;
        // otherwise circularProgress is shared.
        View sharedView;
        if (binding.btnGo.isShown()) {
            sharedView = binding.btnGo;
        } else {
            sharedView = binding.circularProgress;
        }
        FragmentManager childFragmentManager = getParentFragment().getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            transaction = transaction.addSharedElement(sharedView, ViewCompat.getTransitionName(sharedView));
        }
        // Unlike openSpeedTestPage, this adds no tag and no back-stack entry, so
        // TestSpeedHomeFragment's lookup by TAG then finds nothing and back presses are no longer
        // consumed.
        transaction
                .replace(R.id.ly_root, FragmentFactory.newFragment(GoTestSpeedFragment.class))
                .commitAllowingStateLoss();

        try {
            // Shows the interstitial 400 ms after the commit. Any exception while posting is
            // printed, not rethrown.
            DelayedExecutor.postDelayed(TestSpeedFragment::showInterstitial, 400);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void showInterstitial() {
        InterstitialAdManager.instance().showInterstitialAd();
    }

    // DOWNLOAD

    private void startSpeedMeasure() {
        // The target is read once, in Mb, from the bit rate. For example, 5,242,880 bits/s
        // becomes 5.00.
        startDownloadPulse();

        final float speedInMb = viewModel.getDownloadSpeed() / 1024f / 1024f;
        // The dashboard reports its animation states through this callback. The target is captured
        // in the lambda, so later changes to the view model's speed do not move this ramp.
        binding.dashboard.startAnimation(status -> onSpeedStatus(speedInMb, status));
    }

    private void onSpeedStatus(float speedInMbs, int status) {
        if (isDetached()) return;

        // Only DONE starts the ramp and the progress timer, and NEEDLE only reveals the
        // speed text. Any other status is ignored.
        if (status == SpeedDashBoardView.AnimState.DONE) {

            // Ramps the dashboard from its current SpeedValue to the target over 800 ms after a
            // 200 ms delay, writing each frame into the speed text. When it ends, live speeds from
            // the view model take over.
            ObjectAnimator speedAnimator = ObjectAnimator.ofFloat(binding.dashboard, "SpeedValue", speedInMbs);
            speedAnimator.setDuration(800);
            speedAnimator.setInterpolator(new DecelerateInterpolator());
            speedAnimator.addUpdateListener(this::updateSpeedFromAnimator);
            speedAnimator.setStartDelay(200);
            speedAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isDetached()) return;
                    // If the LiveData already holds a value it arrives at once, so the readout can
                    // jump from the ramp target to the latest live speed. This observer stays
                    // until finishDownloadPhase removes all of this fragment's observers from the
                    // LiveData.
                    viewModel.getDownloadSpeedLiveData().observe(TestSpeedFragment.this, this::applySpeedBytes);
                }

                private void applySpeedBytes(Long speedInByte) {
                    // Converts bytes to Mb the same way as the target: 2,097,152 becomes 2.00.
                    float value = speedInByte / 1024f / 1024f;
                    setSpeedText(value);
                    binding.dashboard.setSpeedValue(value);
                }
            });
            speedAnimator.start();
            ViewCompat.animate(binding.lyDownloadInfoTitle)
                    .alpha(1f)
                    .setDuration(250)
                    .start();

            // The 10 s progress bar, not the measurement, decides when the download phase ends.
            startProgressAnimation();

        } else if (status == SpeedDashBoardView.AnimState.NEEDLE) {
            showSpeedValue();
        }
    }

    private void updateSpeedFromAnimator(ValueAnimator updateAnimation) {
        if (isDetached()) return;

        float speed = (float) updateAnimation.getAnimatedValue();
        setSpeedText(speed);
    }

    private void startProgressAnimation() {
        // Download uses the blue pair on both the bar and the dashboard; startUploadTest swaps in
        // the orange pair.
        binding.lineProgress.setColors(COLOR_START, COLOR_END);
        binding.lineProgress.setPercent(0);

        binding.dashboard.setGradientColors(COLOR_START, COLOR_END);

        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.lineProgress, "percent", 0, 100);
        // FastOutLinearIn makes the bar start slowly and speed up as it nears 100.
        progressAnimator.setDuration(10000);
        progressAnimator.setInterpolator(new FastOutLinearInInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDetached()) return;

                finishDownloadPhase();
            }
        });
        progressAnimator.start();
    }

    private void setSpeedText(float speed) {
        // Two decimals in the default locale: 3.456 shows as 3.46, or as 3,46 where the locale
        // uses a decimal comma.
        binding.tvCurrentSpeed.setText(String.format(Locale.getDefault(), "%.2f", speed));
    }

    private void showSpeedValue() {
        binding.tvCurrentSpeed.setVisibility(View.VISIBLE);
        binding.lySpeedExtra.setVisibility(View.VISIBLE);

        // Alpha is reset to 0 right after the views are made visible, so the fade starts from
        // invisible. Each frame, syncPanelAlpha copies the text's alpha onto lySpeedExtra so both
        // fade together.
        binding.tvCurrentSpeed.setAlpha(0f);

        //let foreground views fade smoothly
        ViewCompat.animate(binding.tvCurrentSpeed)
                .alpha(1)
                .setDuration(250)
                .setUpdateListener(this::syncPanelAlpha)
                .start();
    }

    private void syncPanelAlpha(View view) {
        if (isDetached()) return;

        binding.lySpeedExtra.setAlpha(view.getAlpha());
    }

    private void finishDownloadPhase() {
        // Stops the pulse and the download, then removes the live observers, so no late value
        // overwrites the frozen reading.
        stopAnimations();
        viewModel.stopDownload();
        viewModel.getDownloadSpeedLiveData().removeObservers(this);
        // The speed on the dashboard at this moment becomes the download result. It goes into
        // tvRxSpeed and is also where the ramp down starts.
        final float currentSpeedInMb = binding.dashboard.getSpeedValue();
        binding.tvRxSpeed.setText(String.format(Locale.getDefault(), "%.2f", currentSpeedInMb));
        binding.tvRxSpeed.setAlpha(0f);
        ViewCompat.animate(binding.tvRxSpeed)
                .alpha(1f)
                .setDuration(200)
                .start();

        // With only an end value, the bar runs from its current percent, 100 after the 10 s
        // animation, down to 0 over 600 ms, and the speed display follows it.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.lineProgress, "percent", 0);
        progressAnimator.setDuration(600);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> this.updateSpeedDisplay(currentSpeedInMb, animation));

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showUploadIcon();
            }
        });
        progressAnimator.start();

    }

    private void updateSpeedDisplay(float speedInMb, ValueAnimator animation) {
        if (isDetached()) return;

        int progress = (int) animation.getAnimatedValue();
        // The speed is scaled by the remaining percent. For example, 40 Mb at progress 50 shows
        // 20.00, and at 0 it shows 0.00.
        float updatedSpeed = speedInMb * progress / 100f;
        setSpeedText(updatedSpeed);
        binding.dashboard.setSpeedValue(updatedSpeed);
    }

    private void showUploadIcon() {
        // The icon switch and the upload title fade mark the start of the upload phase.
        binding.imgDownloadUpload.setImageResource(R.drawable.ic_upload);
        ViewCompat.animate(binding.lyUploadInfoTitle)
                .alpha(1f)
                .setDuration(250)
                .start();

        viewModel.startUpload();
        // This observer is attached after startUpload(). A true value starts the upload phase, and
        // a false one, a failed upload, shows the failure dialog.
        viewModel.getUploadTestingLiveData().observe(this, this::onUploadStart);
    }

    private void onUploadStart(@NonNull Boolean uploadStarted) {
        if (uploadStarted) startUploadTest();
        else showFailureDialog();
    }

    // UPLOAD

    private void startUploadTest() {
        // Upload repeats the download phase with the orange pair, a 6 s bar and no start delay on
        // the speed ramp; finishUploadPhase ends it.
        binding.lineProgress.setColors(COLOR_WARN, COLOR_ERROR);
        binding.lineProgress.setPercent(0);
        binding.dashboard.setGradientColors(COLOR_WARN, COLOR_ERROR);

        startUploadPulse();

        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.lineProgress, "percent", 0, 100);
        progressAnimator.setDuration(6000);
        progressAnimator.setInterpolator(new FastOutLinearInInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDetached()) return;

                finishUploadPhase();
            }
        });
        progressAnimator.start();

        // The upload target is read once and converted like the download one: 3,145,728 becomes
        // 3.00.
        final float speedValue = viewModel.getUploadSpeed() / 1024f / 1024f;
        ObjectAnimator speedAnimator = ObjectAnimator.ofFloat(binding.dashboard, "SpeedValue", speedValue);
        speedAnimator.setDuration(800);
        speedAnimator.setInterpolator(new DecelerateInterpolator());
        speedAnimator.addUpdateListener(this::updateSpeedAnimation);
        speedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDetached()) return;
                // Live upload speeds take over after the ramp, until finishUploadPhase removes
                // this fragment's observers from the LiveData.
                viewModel.getUploadSpeedLiveData().observe(TestSpeedFragment.this, this::applyUploadBytes);
            }

            private void applyUploadBytes(Long bytes) {
                float uploadSpeed = bytes / 1024f / 1024f;
                setSpeedText(uploadSpeed);
                binding.dashboard.setSpeedValue(uploadSpeed);
            }
        });
        speedAnimator.start();
    }

    private void updateSpeedAnimation(ValueAnimator animation) {
        if (isDetached()) return;

        float speed = (float) animation.getAnimatedValue();
        setSpeedText(speed);
    }

    private void finishUploadPhase() {
        stopAnimations();
        viewModel.stopUpload();
        viewModel.getUploadSpeedLiveData().removeObservers(this);

        // The current dashboard speed is the upload result. It also goes into the main readout, so
        // both show the same text before the ramp down.
        final float currentSpeed = binding.dashboard.getSpeedValue();
        String speedText = String.format(Locale.getDefault(), "%.2f", currentSpeed);
        binding.tvTxSpeed.setText(speedText);
        binding.tvTxSpeed.setAlpha(0f);
        setSpeedText(currentSpeed);
        ViewCompat.animate(binding.tvTxSpeed)
                .alpha(1f)
                .setDuration(200)
                .start();

        // Ramps the bar from its current percent to 0 in 600 ms, scaling the readout through
        // updateUploadSpeed. showTestComplete runs when it ends, unless the fragment is detached.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.lineProgress, "percent", 0);
        progressAnimator.setDuration(600);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> updateUploadSpeed(currentSpeed, animation));

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDetached()) return;
                showTestComplete();
            }
        });
        progressAnimator.start();
    }

    private void updateUploadSpeed(float speed, ValueAnimator animation) {
        if (isDetached()) return;

        int progress = (int) animation.getAnimatedValue();
        // Same scaling as the download ramp: 8 Mb at percent 25 shows 2.00.
        float updatedSpeed = speed * progress / 100f;

        setSpeedText(updatedSpeed);
        binding.dashboard.setSpeedValue(updatedSpeed);
    }

    private void showTestComplete() {
        // From here on handleBackPress returns false, so back presses are no longer consumed.
        isBackIntercepted = false;
        //save speed test result
        viewModel.saveRecord();
        stopAnimations();

        binding.dashboard.setVisibility(View.GONE);
        //show AD inner result
        binding.lyAd.setVisibility(View.VISIBLE);
        // The rate panel appears once: the first result shows it and records that in AppPrefs, and
        // every later result fetches a native ad into the inner ad panel instead. A pos_result ad
        // event can later hide both panels.
        if (AppPrefs.hasShownRate()) {
            //request AD here
            binding.nativeResult.fetchAd();

            binding.lyInnerAd.setVisibility(View.VISIBLE);
            binding.lyRateMe.setVisibility(View.GONE);

        } else {
            binding.lyInnerAd.setVisibility(View.GONE);
            binding.lyRateMe.setVisibility(View.VISIBLE);

            //mark we have shown rate UI
            AppPrefs.markRateShown();
        }
        binding.btnGo.setVisibility(View.VISIBLE);

        // btnGo is made visible at zero scale, then grown to full size over 800 ms.
        binding.btnGo.setScaleX(0f);
        binding.btnGo.setScaleY(0f);

        binding.groupIpsDetail.setVisibility(View.GONE);

        binding.tvCurrentSpeed.setVisibility(View.GONE);
        binding.lySpeedExtra.setVisibility(View.GONE);

        // Moving the transition name from circularProgress to btnGo makes btnGo the shared element
        // for the next navigation.
        ViewCompat.setTransitionName(binding.circularProgress, null);
        ViewCompat.setTransitionName(binding.btnGo, "shared");

        ViewCompat.animate(binding.btnGo)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(800)
                .start();
    }

    // PULSE
    private void startDownloadPulse() {
        // The download pulse lights the remote node, then the local node, then the spinKit wave,
        // and pulseWaveHide restarts it. It stops only when stopAnimations cancels a step (end
        // actions do not run on cancel), when a detached check returns early, or when canAnimate
        // is false.
        if (!canAnimate) return;
        // Resets both icons to 0.6 alpha and hides the wave before each cycle. The wave is then
        // turned to 90 degrees; upload uses 270.
        stopAnimations();
        //show download icon
        binding.spinKit.setRotation(90);

        ViewCompat.animate(binding.imgRemoteNode)
                .setDuration(100)
                .alpha(1)
                .setStartDelay(150)
                .withEndAction(this::pulseHomeFadeOut)
                .start();
    }

    private void pulseHomeFadeOut() {
        ViewCompat.animate(binding.imgRemoteNode)
                .setDuration(100)
                .alpha(0.6f)
                .withEndAction(this::pulseIconFadeIn)
                .start();
    }

    private void pulseIconFadeIn() {
        if (isDetached()) return;

        ViewCompat.animate(binding.imgLocateNode)
                .setDuration(100)
                .alpha(1)
                .setStartDelay(200)
                .withEndAction(this::pulseIconFadeOut)
                .start();

        binding.spinKit.setVisibility(View.VISIBLE);
    }

    private void pulseIconFadeOut() {
        ViewCompat.animate(binding.imgLocateNode)
                .setDuration(100)
                .alpha(0.6f)
                .setStartDelay(200)
                .withEndAction(this::pulseWaveShow)
                .start();
    }

    private void pulseWaveShow() {
        if (isDetached()) return;

        binding.spinKit.setVisibility(View.VISIBLE);

        // This animation changes no property; it only serves as a 600 ms timer, after a 200 ms
        // delay, before the wave is hidden.
        ViewCompat.animate(binding.spinKit)
                .setDuration(600)
                .setStartDelay(200)
                .withEndAction(this::pulseWaveHide)
                .start();
    }

    private void pulseWaveHide() {
        binding.spinKit.setVisibility(View.INVISIBLE);

        startDownloadPulse();
    }

    private void startUploadPulse() {
        // Mirrors the download pulse in the opposite order: local node, remote node, then the wave
        // turned to 270 degrees.
        if (!canAnimate) return;
        stopAnimations();
        //show upload icon
        binding.spinKit.setRotation(270);

        ViewCompat.animate(binding.imgLocateNode)
                .setDuration(100)
                .alpha(1)
                .setStartDelay(150)
                .withEndAction(this::uploadPulseIconOut)
                .start();
    }

    private void uploadPulseIconOut() {
        ViewCompat.animate(binding.imgLocateNode)
                .setDuration(100)
                .alpha(0.6f)
                .withEndAction(this::uploadPulseHomeIn)
                .start();
    }

    private void uploadPulseHomeIn() {
        ViewCompat.animate(binding.imgRemoteNode)
                .setDuration(100)
                .alpha(1)
                .setStartDelay(200)
                .withEndAction(this::uploadPulseHomeOut)
                .start();
    }

    private void uploadPulseHomeOut() {
        ViewCompat.animate(binding.imgRemoteNode)
                .setDuration(100)
                .alpha(0.6f)
                .setStartDelay(200)
                .withEndAction(this::uploadPulseWaveShow)
                .start();
    }

    private void uploadPulseWaveShow() {
        if (isDetached()) return;

        binding.spinKit.setVisibility(View.VISIBLE);

        // A timer-only animation, as in pulseWaveShow.
        ViewCompat.animate(binding.spinKit)
                .setDuration(600)
                .setStartDelay(200)
                .withEndAction(this::uploadPulseWaveHide)
                .start();
    }

    private void uploadPulseWaveHide() {
        if (isDetached()) return;

        binding.spinKit.setVisibility(View.INVISIBLE);
        startUploadPulse();
    }

    private void stopAnimations() {
        // Cancelling the three view animators ends either pulse loop, since their end actions are
        // skipped. The icons are then set to their dim 0.6 alpha and the wave is hidden.
        ViewCompat.animate(binding.imgLocateNode).cancel();
        ViewCompat.animate(binding.imgRemoteNode).cancel();
        ViewCompat.animate(binding.spinKit).cancel();

        binding.imgLocateNode.setAlpha(0.6f);
        binding.imgRemoteNode.setAlpha(0.6f);
        binding.spinKit.setVisibility(View.INVISIBLE);
    }

    // Colors
    private static final int COLOR_START = 0xFF42A5F5;
    /**
     * COLOR_START and COLOR_END form the download gradient for the bar and the dashboard.
     */
    private static final int COLOR_END = 0xFF0D47A1;

    /**
     * COLOR_WARN and COLOR_ERROR form the upload gradient.
     */
    private static final int COLOR_WARN = 0xFFFF7043;
    private static final int COLOR_ERROR = 0xFFBF360C;


    /**
     * Ad-show events from RxBus pass through the shared error-fallback and scheduler transformers
     * before reaching onAdShowMessage. The subscription is kept in disposables until onDestroy.
     */
    private void subscribeAdShowEvents() {
        disposables.add(RxBus.getInstance().toObservable(AdShowMsgEventBus.class)
                .compose(ErrorFallbackTransformer.getInstance())
                .compose(SchedulerTransformers.mainTransformer())
                .subscribe(this::onAdShowMessage));
    }

    private void disposeSubscriptions() {
        disposables.dispose();
    }

    private void onAdShowMessage(AdShowMsgEventBus msgEventBus) throws Exception {
        // Only the result-position event matters here. It shows the native result ad and hides
        // both the inner ad and rate panels, whichever one showTestComplete chose.
        if (ObjectsCompat2.equal(msgEventBus.pos, "pos_result")) {
            binding.nativeResult.setVisibility(View.VISIBLE);
            binding.lyInnerAd.setVisibility(View.GONE);
            binding.lyRateMe.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPress() {
        return isBackIntercepted;
    }
}
