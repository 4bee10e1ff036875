/*
 * Supplies HomeViewModel instances from four providers. create only wraps the providers. get and
 * createViewModel pull one value from each provider and pass them to the HomeViewModel constructor
 * in the order application, repository, config, store. The factory keeps no view model between
 * calls.
 */
package com.tools.network.master.ui.main;

import com.tools.network.master.App;
import com.tools.network.master.isp.IspPointStore;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // One provider per constructor argument; each is asked for a value on every createViewModel
  // call.
  private final Provider<App> appProvider;

  private final Provider<SpeedTestRepository> speedTestRepositoryProvider;

  private final Provider<SpeedTestConfig> speedTestConfigProvider;

  private final Provider<IspPointStore> ispPointStoreProvider;

  public HomeViewModel_Factory(Provider<App> appProvider, Provider<SpeedTestRepository> speedTestRepositoryProvider, Provider<SpeedTestConfig> speedTestConfigProvider, Provider<IspPointStore> ispPointStoreProvider) {  
    this.appProvider = appProvider;
    this.speedTestRepositoryProvider = speedTestRepositoryProvider;
    this.speedTestConfigProvider = speedTestConfigProvider;
    this.ispPointStoreProvider = ispPointStoreProvider;
  }

  @Override
  public HomeViewModel get() {  
    // Builds a new HomeViewModel on each call, so subscribeIspPoint in the constructor runs again each
    // time.
    return createViewModel();
  }

  public static HomeViewModel_Factory create(Provider<App> appProvider, Provider<SpeedTestRepository> speedTestRepositoryProvider, Provider<SpeedTestConfig> speedTestConfigProvider, Provider<IspPointStore> ispPointStoreProvider) {  
    return new HomeViewModel_Factory(appProvider, speedTestRepositoryProvider, speedTestConfigProvider, ispPointStoreProvider);
  }

  public HomeViewModel createViewModel() {
    // The argument order must match the HomeViewModel constructor: App, SpeedTestRepository,
    // SpeedTestConfig, IspPointStore.
    return new HomeViewModel(appProvider.get(), speedTestRepositoryProvider.get(), speedTestConfigProvider.get(), ispPointStoreProvider.get());
  }
}
