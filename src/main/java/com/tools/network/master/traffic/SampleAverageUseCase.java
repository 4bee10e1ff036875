/*
 * Wraps averaging in a BaseTask, so the mean of a list of samples is worked out when subscribed
 * and delivered as a one-value stream.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Emits the average of the given samples, rounded, then completes. No samples average to 0.
 */
public class SampleAverageUseCase extends BaseTask<Long, List<Long>> {

    @Inject
    SampleAverageUseCase(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        super(appExecutor, schedulerProvider);
    }

    @Override
    Observable<Long> buildObservable(List<Long> samples) {
        return Observable.fromCallable(() -> average(samples));
    }

    private static long average(List<Long> samples) {
        if (samples == null || samples.isEmpty()) {
            return 0L;
        }
        // The sum is kept as a double, so a long list of large samples cannot overflow. A null
        // element fails when it is unboxed, and fromCallable sends that failure down the stream as
        // an error.
        double sum = 0;
        for (Long sample : samples) {
            sum += sample;
        }
        // Math.round rounds halves up, for example samples 1 and 2 give 1.5, which becomes 2.
        return Math.round(sum / samples.size());
    }
}
