/*
 * Builds a traffic use case from the app, model mapper, scheduler provider and executor, passing
 * them straight to its constructor.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.App;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.model.map.AppModelDataMapper;

public final class AppTrafficUseCaseFactory {

    /**
     * Each call returns a new AppTrafficUseCase over the given mapper.
     */
    public static AppTrafficUseCase create(App app, AppModelDataMapper mapper, SchedulerProvider schedulerProvider, AppExecutor appExecutor) {
        // The constructor takes the executor before the scheduler provider, the reverse of this
        // method's parameter order.
        return new AppTrafficUseCase(app, mapper, appExecutor, schedulerProvider);
    }
}
