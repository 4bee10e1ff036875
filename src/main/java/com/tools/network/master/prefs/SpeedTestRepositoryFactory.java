/*
 * Dagger factory that supplies SpeedTestRepository instances, taking the app and the API client
 * through providers that are only read inside get(), so nothing is built until an instance is
 * asked for.
 */
package com.tools.network.master.prefs;

import com.tools.network.master.App;
import com.tools.network.master.api.SpeedTestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new SpeedTestRepository from what the providers return at that moment.
 */
public final class SpeedTestRepositoryFactory implements Factory<SpeedTestRepository> {
  private final Provider<App> appProvider;

  private final Provider<SpeedTestApi> apiProvider;

  public SpeedTestRepositoryFactory(Provider<App> appProvider, Provider<SpeedTestApi> apiProvider) {
    this.appProvider = appProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SpeedTestRepository get() {
    return new SpeedTestRepository(appProvider.get(), apiProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and keeps the providers without calling them.
   * Whether two get() calls share one App or API instance depends on how those providers are
   * scoped.
   */
  public static SpeedTestRepositoryFactory create(Provider<App> appProvider, Provider<SpeedTestApi> apiProvider) {
    return new SpeedTestRepositoryFactory(appProvider, apiProvider);
  }
}
