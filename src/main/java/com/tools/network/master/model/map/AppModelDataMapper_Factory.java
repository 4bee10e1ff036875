/*
 * Supplies AppModelDataMapper instances for Dagger: get() builds a new mapper on every call from
 * the current values of the two providers, while newAppModelDataMapper builds one directly from
 * values already in hand.
 */
package com.tools.network.master.model.map;

import com.tools.network.master.App;
import com.tools.network.master.util.AppNameCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModelDataMapper_Factory implements Factory<AppModelDataMapper> {
    private final Provider<App> appProvider;
    private final Provider<AppNameCache> appNameCacheProvider;

    public AppModelDataMapper_Factory(Provider<App> appProvider, Provider<AppNameCache> appNameCacheProvider) {
        this.appProvider = appProvider;
        this.appNameCacheProvider = appNameCacheProvider;
    }

    @Override
    public AppModelDataMapper get() {
        return new AppModelDataMapper(appProvider.get(), appNameCacheProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static AppModelDataMapper_Factory create(Provider<App> appProvider, Provider<AppNameCache> appNameCacheProvider) {
        return new AppModelDataMapper_Factory(appProvider, appNameCacheProvider);
    }

    public static AppModelDataMapper newAppModelDataMapper(
            App app, AppNameCache appNameCache) {
        return new AppModelDataMapper(app, appNameCache);
    }
}
