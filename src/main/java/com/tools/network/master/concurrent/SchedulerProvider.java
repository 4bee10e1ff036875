/*
 * One-method interface returning the RxJava Scheduler an implementation picks.
 */
package com.tools.network.master.concurrent;

import io.reactivex.Scheduler;

/**
 * Where results of background work are observed.
 */
public interface SchedulerProvider {
    Scheduler getScheduler();
}
