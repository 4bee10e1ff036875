/*
 * Measures latency to an address by running single pings as a stream: up to eight samples,
 * dropping failures, sorting, trimming the ends, then averaging into a PingsResult. The whole
 * pipeline has a 4-second deadline, and a timeout or any error becomes an error result with loss
 * 1.0 rather than an error signal.
 */
package com.tools.network.master.traffic;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.model.PingsResult;
import com.tools.network.master.util.ping.PingCommand;
import com.tools.network.master.util.ping.model.PingSample;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Pings an address 8 times to fetch an average latency.
 */
public class PingTask extends BaseTask<PingsResult, String> {

    @Inject
    PingTask(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        super(appExecutor, schedulerProvider);
    }

    @Override
    Observable<PingsResult> buildObservable(final String address) {
        return Observable.<PingSample>create(e -> PingTask.pingOnce(address, e))
                .repeat(8L) // Pick 8 samples
                .filter(PingTask::isUsable)
                .toSortedList() // Exclude first and last sample from average
                .map(PingTask::trimOutliers)
                .map(sortedSamples -> PingTask.summarize(address, sortedSamples))
                .toObservable()
                .timeout(4L, TimeUnit.SECONDS)
                .onErrorReturnItem(new PingsResult(0.0F, true, address, 1.0F, 0.0F));
    }

    /**
     * A failed ping is only logged, so the emitter completes with no item and repeat moves on; one
     * bad ping never fails the run. Each ping has a 1000 ms timeout, so eight slow pings in a row
     * can pass the 4 s limit, which yields the error result.
     */
    private static void pingOnce(final String address, ObservableEmitter<PingSample> emitter) throws Exception {
        try {
            emitter.onNext( PingCommand.forAddress(address)
                    .setCount(1).setTimeoutMillis(1000).execute());
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onComplete();

    }

    private static boolean isUsable(final PingSample sample) throws Exception {
        // Only successful samples with positive latency are kept; a success reporting 0 latency is
        // dropped.
        return sample.isSuccess() && sample.latency > 0;
    }

    private static List<PingSample> trimOutliers(List<PingSample> sorted) throws Exception {

        // Trimming needs more than five samples: with 8 usable samples, 6 are averaged; with 5 or
        // fewer, all are kept.
        if (sorted.size() > 5) {
            final List<PingSample> trimmed = new ArrayList<>(sorted);
            trimmed.remove(0);
            trimmed.remove(trimmed.size()-1);
            return trimmed;
        } else {
            return sorted;
        }
    }

    private static PingsResult summarize(String address, final List<PingSample> sorted) throws Exception {

        final int size = sorted.size();

        // When every sample was filtered out, the result is the same as a timeout.
        if (size == 0) {
            return new PingsResult(0.0F, true, address, 1.0F, 0.0F);
        }

        float sum = 0;
        final float first = sorted.get(0).latency;
        final float last = sorted.get(size - 1).latency;

        for (PingSample s : sorted) {
            sum += s.latency;
        }

        final float avg = sum / size;

        // Max jitter
        final float avgFirst = Math.abs(avg - first);
        final float avgLast = Math.abs(avg - last);
        // Jitter is the larger distance from the average to the first or last sorted sample:
        // latencies 10, 12, 20 give avg 14, distances 4 and 6, jitter 6.
        final float jitter = Math.max(avgFirst, avgLast);

        return new PingsResult(avg, false, address, 0.0F, jitter);
    }

}
