/*
 * Builds TestSpeedViewModel instances from seven Providers, one for each constructor parameter.
 * get() delegates to newTestSpeedViewModel, which asks every Provider again and constructs a new
 * view model each time; nothing is cached.
 */
package com.tools.network.master.ui.testspeed;

import com.tools.network.master.App;
import com.tools.network.master.isp.IspPointStore;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.TestRecordRepository;
import com.tools.network.master.traffic.NetworkSpeedUseCase;
import com.tools.network.master.traffic.PingTask;
import com.tools.network.master.traffic.UploadSpeedTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSpeedViewModelFactory implements Factory<TestSpeedViewModel> {
  private final Provider<App> appProvider;

  private final Provider<IspPointStore> ispSourceProvider;

  private final Provider<NetworkSpeedUseCase> downloadTesterProvider;

  private final Provider<PingTask> pingTesterProvider;

  private final Provider<UploadSpeedTask> uploadTesterProvider;

  private final Provider<TestRecordRepository> recordRepositoryProvider;

  private final Provider<SpeedTestConfig> speedTestConfigProvider;

  /**
   * Only stores the Providers; none of them is called until get() or newTestSpeedViewModel runs.
   */
  public TestSpeedViewModelFactory(Provider<App> appProvider,
      Provider<IspPointStore> ispSourceProvider,
      Provider<NetworkSpeedUseCase> downloadTesterProvider,
      Provider<PingTask> pingTesterProvider,
      Provider<UploadSpeedTask> uploadTesterProvider,
      Provider<TestRecordRepository> recordRepositoryProvider,
      Provider<SpeedTestConfig> speedTestConfigProvider) {
    this.appProvider = appProvider;
    this.ispSourceProvider = ispSourceProvider;
    this.downloadTesterProvider = downloadTesterProvider;
    this.pingTesterProvider = pingTesterProvider;
    this.uploadTesterProvider = uploadTesterProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.speedTestConfigProvider = speedTestConfigProvider;
  }

  @Override
  public TestSpeedViewModel get() {
    return newTestSpeedViewModel();
  }

  public TestSpeedViewModel newTestSpeedViewModel() {
    // The Providers are read in the constructor's parameter order: app, ISP store, download, ping
    // and upload testers, record repository, and config.
    return new TestSpeedViewModel(
        appProvider.get(), 
        ispSourceProvider.get(), 
        downloadTesterProvider.get(), 
        pingTesterProvider.get(), 
        uploadTesterProvider.get(), 
        recordRepositoryProvider.get(), 
        speedTestConfigProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static TestSpeedViewModelFactory create(Provider<App> appProvider,
      Provider<IspPointStore> ispSourceProvider,
      Provider<NetworkSpeedUseCase> downloadTesterProvider,
      Provider<PingTask> pingTesterProvider,
      Provider<UploadSpeedTask> uploadTesterProvider,
      Provider<TestRecordRepository> recordRepositoryProvider,
      Provider<SpeedTestConfig> speedTestConfigProvider) {
    return new TestSpeedViewModelFactory(appProvider, ispSourceProvider, downloadTesterProvider, pingTesterProvider, uploadTesterProvider, recordRepositoryProvider, speedTestConfigProvider);
  }
}
