/*
 * Builds RTTrafficStatsViewModel from an App provider and an AppTrafficUseCase provider. get
 * delegates to createViewModel, which reads one value from each provider per call. Every call
 * therefore yields a new view model that starts its own ticker and connectivity subscriptions.
 */
package com.tools.network.master.ui.statistics;

import com.tools.network.master.App;
import com.tools.network.master.traffic.AppTrafficUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RTTrafficStatsViewModel_Factory implements Factory<RTTrafficStatsViewModel> {
    private final Provider<App> appProvider;

    private final Provider<AppTrafficUseCase> trafficSourceProvider;

    public RTTrafficStatsViewModel_Factory(Provider<App> appProvider, Provider<AppTrafficUseCase> trafficSourceProvider) {
        this.appProvider = appProvider;
        this.trafficSourceProvider = trafficSourceProvider;
    }

    @Override
    public RTTrafficStatsViewModel get() {
        return createViewModel();
    }

    // Only wraps the providers; no view model is built until get or createViewModel is called.
    public static RTTrafficStatsViewModel_Factory create(Provider<App> appProvider, Provider<AppTrafficUseCase> trafficSourceProvider) {
        return new RTTrafficStatsViewModel_Factory(appProvider, trafficSourceProvider);
    }

    public RTTrafficStatsViewModel createViewModel() {
        return new RTTrafficStatsViewModel(appProvider.get(), trafficSourceProvider.get());
    }
}
