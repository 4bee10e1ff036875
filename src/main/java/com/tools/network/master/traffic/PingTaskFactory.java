package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingTaskFactory implements Factory {
    private final Provider<AppExecutor> firstProvider;
    private final Provider<SchedulerProvider> secondProvider;

    @Override
    public Object get() {
        // Dagger entry point; it only delegates to newInstance().
        return newInstance();
    }

    public PingTaskFactory(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public PingTask newInstance() {
        // Each call asks both providers again, so every PingTask is a new instance.
        return new PingTask(this.firstProvider.get(), this.secondProvider.get());
    }

    public static PingTaskFactory create(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider) {
        return new PingTaskFactory(firstProvider, secondProvider);
    }

    /**
     * Static form for callers that already hold both dependencies.
     */
    public static PingTask newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        return new PingTask(appExecutor, schedulerProvider);
    }
}
