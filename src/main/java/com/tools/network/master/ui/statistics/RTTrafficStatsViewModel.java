/*
 * Supplies the traffic page's data as LiveData. The constructor seeds the usage-access flag,
 * subscribes to network connectivity filtered to Wi-Fi, and starts a one-second main-thread ticker
 * that copies AppTrafficUseCase's last measured speed into the upload and download totals. Both
 * subscriptions live in one CompositeDisposable that onCleared disposes. The per-app list is a
 * separate AppTrafficUseCase execution, started by loadAppList and ended by stopTracking. A grant
 * reported through onPermissionResult sets the flag and reloads the list.
 */
package com.tools.network.master.ui.statistics;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.tools.network.master.App;
import com.tools.network.master.model.TrafficStatsAppModel;
import com.tools.network.master.rx.SchedulerTransformers;
import com.tools.network.master.traffic.AppTrafficUseCase;
import com.tools.network.master.util.UsageAccessHelper;
import com.tools.network.master.util.VersionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 *流量监控
 */
public class RTTrafficStatsViewModel extends AndroidViewModel {

    /**
     * Request code shared by requestUsageAccess and onPermissionResult; results with any other
     * code are ignored.
     */
    private static final int REQUEST_CODE_USAGE_ACCESS = 1;

    /**
     * Owns only the connectivity and ticker subscriptions; the app-list stream is held by
     * trafficSource.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    private MutableLiveData<Long> totalRx = new MutableLiveData<>();

    private MutableLiveData<Long> totalTx = new MutableLiveData<>();

    private MutableLiveData<Boolean> usageAccessGranted = new MutableLiveData<>();

    private MutableLiveData<List<TrafficStatsAppModel>> appList = new MutableLiveData<>();

    /**
     * currently connected Wi-Fi
     */
    private MutableLiveData<Connectivity> wifiConnectivity = new MutableLiveData<>();

    private AppTrafficUseCase trafficSource;

    @Inject
    public RTTrafficStatsViewModel(App application,
        AppTrafficUseCase trafficSource) {
        super(application);
        this.trafficSource = trafficSource;

        // Below Android M access counts as granted without a check; from M on, UsageAccessHelper
        // decides. For example, the flag is true on API 22, and false on API 23 without access.
        usageAccessGranted.setValue(!VersionUtils.isAtLeast(Build.VERSION_CODES.M)
            || UsageAccessHelper.hasUsageAccess(application));
        // Only Wi-Fi connectivity changes reach wifiConnectivity; other network types leave the
        // last value in place.
        disposables.add(ReactiveNetwork.observeNetworkConnectivity(application)
            .compose(SchedulerTransformers.computationTransformer())
            .filter(ConnectivityPredicate.hasType(new int[]{ConnectivityManager.TYPE_WIFI}))
            .subscribe(this::updateWifiConnectivity)
        );

        // The ticker emits every 1000 ms on the main thread, which lets refreshTotals use setValue
        // directly.
        disposables.add(Observable.interval(1000L, TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread())
            .subscribe(tick -> refreshTotals(trafficSource, tick))
        );

    }


    private void updateWifiConnectivity(Connectivity connectivity) throws Exception {
        wifiConnectivity.setValue(connectivity);
    }

    private void refreshTotals(AppTrafficUseCase trafficSource, Long tick)
        throws Exception {
        Pair<Long, Long> lastSpeed = trafficSource.getLastSpeed();
        // A null pair leaves both totals at their previous values. When present, first is the
        // upload speed and second the download speed.
        if (lastSpeed != null) {
            totalTx.setValue(lastSpeed.first);
            totalRx.setValue(lastSpeed.second);
        }
    }

    void loadAppList() {
        // Each call hands a new observer to trafficSource with 0 as the second argument. Errors
        // and completion leave appList unchanged.
        trafficSource.execute(new DisposableObserver<List<TrafficStatsAppModel>>() {
            @Override
            public void onNext(List<TrafficStatsAppModel> models) {
                appList.setValue(models);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, 0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the connectivity and ticker subscriptions; the app-list stream is not in this
        // composite and ends only through stopTracking.
        disposables.dispose();
    }

    void stopTracking() {
        // Disposes the use case's running work, which ends the stream that loadAppList started.
        trafficSource.dispose();
    }

    LiveData<Long> getTotalRx() {
        return totalRx;
    }

    LiveData<Long> getTotalTx() {
        return totalTx;
    }

    LiveData<Boolean> getUsageAccessGranted() {
        return usageAccessGranted;
    }

    LiveData<List<TrafficStatsAppModel>> getAppList() {
        return appList;
    }

    public LiveData<Connectivity> getWifiConnectivity() {
        return wifiConnectivity;
    }

    void onPermissionResult(int requestCode, int resultCode, Intent data) {
        // Below Lollipop MR1 every result is ignored.
        if (!VersionUtils.isAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            return;
        }
        if (requestCode == REQUEST_CODE_USAGE_ACCESS) {
            // Only a grant changes state. A denial leaves the flag false, so the permission button
            // stays visible. Returning with access on sets the flag true and starts a list load.
            if (UsageAccessHelper.hasUsageAccess(getApplication())) {
                usageAccessGranted.setValue(true);
                loadAppList();
            }
        }
    }

    void requestUsageAccess(Fragment fragment) {
        // The result arrives in the fragment's onActivityResult with REQUEST_CODE_USAGE_ACCESS,
        // which forwards it to onPermissionResult.
        UsageAccessHelper.requestUsageAccess(fragment, REQUEST_CODE_USAGE_ACCESS);
    }
}
