/*
 * Static entry point for NetworkSpeedUseCase instances outside injection.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.App;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

public final class NetworkSpeedUseCaseFactory {

    /**
     * Each call returns a new NetworkSpeedUseCase. The download needs no app state, so app is not
     * passed on.
     */
    public static NetworkSpeedUseCase create(App app, SchedulerProvider schedulerProvider, AppExecutor appExecutor) {
        // The parameters come in as scheduler then executor, and the constructor takes them as
        // executor then scheduler.
        return new NetworkSpeedUseCase(appExecutor, schedulerProvider);
    }
}
