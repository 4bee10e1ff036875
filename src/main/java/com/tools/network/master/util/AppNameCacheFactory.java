/*
 * Lets Dagger build AppNameCache from a Provider of App. get() reads the Provider again on every
 * call and creates a new cache each time, and the static provideAppNameCache builds one from an
 * App passed in directly.
 */
package com.tools.network.master.util;

import com.tools.network.master.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNameCacheFactory implements Factory<AppNameCache> {
  private final Provider<App> appProvider;

  public AppNameCacheFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppNameCache get() {
    return newAppNameCache();
  }

  public AppNameCache newAppNameCache() {
    return new AppNameCache(appProvider.get());
  }

  public static AppNameCacheFactory create(Provider<App> appProvider) {
    return new AppNameCacheFactory(appProvider);
  }

  public static AppNameCache provideAppNameCache(App application) {
    return new AppNameCache(application);
  }
}
