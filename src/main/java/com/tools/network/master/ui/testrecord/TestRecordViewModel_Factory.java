/*
 * Builds TestRecordViewModel instances for Dagger from providers of the application and the
 * repository. Every get call queries both providers again and constructs a new view model, so
 * whether the dependencies are shared depends on how those providers are scoped. create is a
 * static shortcut for the constructor.
 */
package com.tools.network.master.ui.testrecord;

import com.tools.network.master.App;
import com.tools.network.master.prefs.TestRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestRecordViewModel_Factory implements Factory<TestRecordViewModel> {
  private final Provider<App> appProvider;

  private final Provider<TestRecordRepository> repositoryProvider;

  public TestRecordViewModel_Factory(
      Provider<App> appProvider, Provider<TestRecordRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TestRecordViewModel get() {
    return new TestRecordViewModel(appProvider.get(), repositoryProvider.get());
  }

  public static TestRecordViewModel_Factory create(
      Provider<App> appProvider, Provider<TestRecordRepository> repositoryProvider) {
    return new TestRecordViewModel_Factory(appProvider, repositoryProvider);
  }
}
