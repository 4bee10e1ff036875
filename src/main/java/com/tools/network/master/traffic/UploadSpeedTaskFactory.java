/*
 * Factory for UploadSpeedTask: each get() or newInstance() asks the four providers (executor,
 * scheduler, test-file repository, upload config) for their objects and builds a separate task.
 * Because an UploadSpeedTask holds per-run state such as the upload handle, baseline bytes and
 * callback, each instance from here measures independently. The static create wraps the
 * constructor, and the static newInstance builds a task straight from dependencies already
 * resolved, without providers.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSpeedTaskFactory implements Factory {
    private final Provider<AppExecutor> appExecutorProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<SpeedTestRepository> speedTestRepositoryProvider;
    private final Provider<SpeedTestConfig> speedTestConfigProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public UploadSpeedTaskFactory(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SpeedTestRepository> speedTestRepositoryProvider, Provider<SpeedTestConfig> speedTestConfigProvider) {
        this.appExecutorProvider = appExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.speedTestRepositoryProvider = speedTestRepositoryProvider;
        this.speedTestConfigProvider = speedTestConfigProvider;
    }

    /**
     * A new task per call means a Callback set on one instance is never seen by another, so the
     * caller must set it on the same object it executes.
     */
    public UploadSpeedTask newInstance() {
        return new UploadSpeedTask(this.appExecutorProvider.get(), this.schedulerProviderProvider.get(), this.speedTestRepositoryProvider.get(), this.speedTestConfigProvider.get());
    }

    public static UploadSpeedTaskFactory create(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SpeedTestRepository> speedTestRepositoryProvider, Provider<SpeedTestConfig> speedTestConfigProvider) {
        return new UploadSpeedTaskFactory(appExecutorProvider, schedulerProviderProvider, speedTestRepositoryProvider, speedTestConfigProvider);
    }

    public static UploadSpeedTask newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider, SpeedTestRepository speedTestRepository, SpeedTestConfig speedTestConfig) {
        return new UploadSpeedTask(appExecutor, schedulerProvider, speedTestRepository, speedTestConfig);
    }
}
