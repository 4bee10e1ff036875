/*
 * Builds SampleAverageUseCase instances from an AppExecutor and a SchedulerProvider, asking the
 * providers again on each get() or newInstance() call. The static create wraps the constructor,
 * and the static newInstance skips the providers entirely.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultTaskFactory implements Factory {
    private final Provider<AppExecutor> appExecutorProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ResultTaskFactory(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.appExecutorProvider = appExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    /**
     * Each call returns a separate object, so a caller that needs one shared instance has to keep
     * the first result.
     */
    public SampleAverageUseCase newInstance() {
        return new SampleAverageUseCase(this.appExecutorProvider.get(), this.schedulerProviderProvider.get());
    }

    public static ResultTaskFactory create(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new ResultTaskFactory(appExecutorProvider, schedulerProviderProvider);
    }

    public static SampleAverageUseCase newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        return new SampleAverageUseCase(appExecutor, schedulerProvider);
    }
}
