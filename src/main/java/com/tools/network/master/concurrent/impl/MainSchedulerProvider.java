/*
 * SchedulerProvider that hands back RxAndroid's main-thread scheduler, held once through Dagger.
 */
package com.tools.network.master.concurrent.impl;

import com.tools.network.master.concurrent.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Results are observed on the Android main thread.
 */
@Singleton
public class MainSchedulerProvider implements SchedulerProvider {
    @Inject
    MainSchedulerProvider() {
    }

    @Override
    public Scheduler getScheduler() {
        // Work scheduled on it is posted to the main Looper, so observers may touch views.
        return AndroidSchedulers.mainThread();
    }
}
