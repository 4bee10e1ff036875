package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultTaskFactory implements Factory {
    private final Provider<AppExecutor> firstProvider;
    private final Provider<SchedulerProvider> secondProvider;

    @Override
    public Object get() {
        // Each call asks both providers again and returns a new instance.
        return newInstance();
    }

    public ResultTaskFactory(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Builds a SampleAverageUseCase, not a task of this file's name.
     */
    public SampleAverageUseCase newInstance() {
        return new SampleAverageUseCase(this.firstProvider.get(), this.secondProvider.get());
    }

    public static ResultTaskFactory create(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider) {
        return new ResultTaskFactory(firstProvider, secondProvider);
    }

    /**
     * Static form for callers that already hold both dependencies; it builds a
     * SampleAverageUseCase without going through the providers.
     */
    public static SampleAverageUseCase newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        return new SampleAverageUseCase(appExecutor, schedulerProvider);
    }
}
