package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSpeedTaskFactory implements Factory {
    private final Provider<AppExecutor> firstProvider;
    private final Provider<SchedulerProvider> secondProvider;
    private final Provider<SpeedTestRepository> thirdProvider;
    private final Provider<SpeedTestConfig> fourthProvider;

    @Override
    public Object get() {
        // Dagger entry point; it only delegates to newInstance().
        return newInstance();
    }

    public UploadSpeedTaskFactory(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider, Provider<SpeedTestRepository> thirdProvider, Provider<SpeedTestConfig> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Each call asks all four providers again and returns a new UploadSpeedTask.
     */
    public UploadSpeedTask newInstance() {
        return new UploadSpeedTask(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }

    public static UploadSpeedTaskFactory create(Provider<AppExecutor> firstProvider, Provider<SchedulerProvider> secondProvider, Provider<SpeedTestRepository> thirdProvider, Provider<SpeedTestConfig> fourthProvider) {
        return new UploadSpeedTaskFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Static form for callers that already hold all four dependencies; it bypasses the providers
     * entirely and passes them straight to the constructor.
     */
    public static UploadSpeedTask newInstance(AppExecutor appExecutor, SchedulerProvider schedulerProvider, SpeedTestRepository speedTestRepository, SpeedTestConfig speedTestConfig) {
        return new UploadSpeedTask(appExecutor, schedulerProvider, speedTestRepository, speedTestConfig);
    }
}
