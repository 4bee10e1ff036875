/*
 * Dagger factory for TestRecordRepository. It holds a provider for the database and one for the
 * scheduler source, and reads both only inside get().
 */
package com.tools.network.master.prefs;

import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new TestRecordRepository from what the providers return at that moment.
 */
public final class TestRecordRepositoryFactory implements Factory<TestRecordRepository> {
  private final Provider<AppDb> appDbProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TestRecordRepositoryFactory(Provider<AppDb> appDbProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.appDbProvider = appDbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TestRecordRepository get() {
    return new TestRecordRepository(appDbProvider.get(), schedulerProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and calls neither provider. Whether each
   * repository shares one AppDb depends on how appDbProvider is scoped.
   */
  public static TestRecordRepositoryFactory create(Provider<AppDb> appDbProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new TestRecordRepositoryFactory(appDbProvider, schedulerProvider);
  }
}
