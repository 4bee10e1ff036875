/*
 * Factory for PingTask: get() and newInstance() build a new task on each call from the executor
 * and scheduler providers, and the static newInstance builds one from instances directly. Since
 * BaseTask keeps only one active run per instance, tasks from separate calls can run at the same
 * time.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingTaskFactory implements Factory {
    private final Provider<AppExecutor> appExecutorProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public PingTaskFactory(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.appExecutorProvider = appExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public PingTask newInstance() {
        return new PingTask(this.appExecutorProvider.get(), this.schedulerProviderProvider.get());
    }

    public static PingTaskFactory create(Provider<AppExecutor> appExecutorProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PingTaskFactory(appExecutorProvider, schedulerProviderProvider);
    }

    /**
     * Skips the providers, for callers that already hold both dependencies.
     */
    public static PingTask newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        return new PingTask(appExecutor, schedulerProvider);
    }
}
