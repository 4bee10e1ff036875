/*
 * Holds the ISP and test-point details for the home screen. On construction it subscribes to the
 * repository's ISP-point stream and writes every emitted value into the injected IspPointStore.
 * Its three getters expose single string fields of that stored value as LiveData. refresh asks
 * SpeedTestConfig to fetch remote config, and the subscription is disposed in onCleared.
 */
package com.tools.network.master.ui.main;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import com.tools.network.master.App;
import com.tools.network.master.isp.IspPointStore;
import com.tools.network.master.model.IspPointWrap;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestRepository;
import com.tools.network.master.rx.SchedulerTransformers;
import com.tools.network.master.rx.fallback.ErrorFallbackTransformer;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Handle to the repository subscription; it is set by the constructor's call to
     * subscribeIspPoint and checked and disposed in onCleared.
     */
    private Disposable ispDisposable;

    private SpeedTestConfig speedTestConfig;

    private IspPointStore ispPointStore;

    private SpeedTestRepository speedTestRepository;

    @Inject
    public HomeViewModel(@NonNull App application, SpeedTestRepository speedTestRepository,
        SpeedTestConfig speedTestConfig, IspPointStore ispPointStore) {
        super(application);
        this.ispPointStore = ispPointStore;
        this.speedTestRepository = speedTestRepository;
        this.speedTestConfig = speedTestConfig;
        subscribeIspPoint();
    }

    public void subscribeIspPoint() {

        // Each emission passes through the error-fallback transformer and then the scheduler
        // transformer before it reaches updateIspPoint, which stores it.
        ispDisposable = speedTestRepository.getIspPointWrap()
                .compose(ErrorFallbackTransformer.getInstance())
                .compose(SchedulerTransformers.computationTransformer())
                .subscribe(this::updateIspPoint);
    }

    private void updateIspPoint(IspPointWrap ispPointWrap) throws Exception {
        ispPointStore.setIspPoint(ispPointWrap);
    }

    /**
     * Each call builds a new mapped LiveData over the store's value, and the mapping runs only
     * while that instance is observed, so a caller should keep the returned object rather than
     * call this again for every update.
     */
    public LiveData<String> getTestPointCity() {
        return Transformations.map(ispPointStore.getIspPoint(), IspPointWrap::getTestPointCity);
    }

    public LiveData<String> getTestPointIsp() {
        return Transformations.map(ispPointStore.getIspPoint(), IspPointWrap::getTestPointIsp);
    }

    public LiveData<String> getUserIsp() {
        return Transformations.map(ispPointStore.getIspPoint(), IspPointWrap::getUserIsp);
    }

    public void refresh() {
        speedTestConfig.fetchRemoteConfig();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The guard skips disposal when the subscription was never set or has already ended.
        if (ispDisposable != null && !ispDisposable.isDisposed()) {
            ispDisposable.dispose();
        }
    }
}
