/*
 * Builds once-per-second streams of device-wide network byte deltas from android.net.TrafficStats
 * counters, plus a stream that never emits. Each stream keeps its previous counter reading inside
 * its mapping function, so every subscriber of the same returned Observable shares that baseline.
 * The first tick reports 0 because the baseline is taken from that tick's own reading.
 */
package com.tools.network.master.rx.bus;

import android.net.TrafficStats;
import android.util.Pair;

import com.tools.network.master.util.ping.model.PingSample;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TrafficObservables {

    // Emits, once per second, how much the given byte counter grew since the last tick.
    private static Observable<Long> sampleDeltas(Callable<Long> source) {
        Function<Long, Long> selector = new Function<Long, Long>() {
            private long previousTotal = 0;

            @Override
            public Long apply(Long i) {
                long current;
                try {
                    current = source.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the read throws, current becomes 0, so that tick reports minus the
                    // previous total and the next tick takes a fresh baseline.
                    current = 0;
                }
                if (previousTotal == 0) previousTotal = current;
                // Example: previous total 5000 and current 7500 give 2500 bytes for the last
                // second.
                long delta = current - previousTotal;
                previousTotal = current;
                return delta;
            }
        };
        // interval first fires after one second and runs on RxJava's computation scheduler because
        // no other scheduler is given.
        return Observable.interval(1000, TimeUnit.MILLISECONDS).map(selector);
    }

    public static Observable<Long> rxBytesPerSecond() {
        return sampleDeltas(TrafficStats::getTotalRxBytes);
    }

    public static Observable<Long> txBytesPerSecond() {
        return sampleDeltas(TrafficStats::getTotalTxBytes);
    }

    // Emits (tx, rx) byte deltas once per second.
    public static Observable<Pair<Long, Long>> txRxBytesPerSecond() {
        // Both counters are read in the same tick, rx first.
        Function<Long, Pair<Long, Long>> selector = new Function<Long, Pair<Long, Long>>() {
            private long previousTx = 0;
            private long previousRx = 0;

            @Override
            public Pair<Long, Long> apply(Long i) {
                // Both counters are read before either baseline is updated, so tx and rx cover the
                // same interval.
                long currentRx = TrafficStats.getTotalRxBytes();
                long currentTx = TrafficStats.getTotalTxBytes();
                if (previousRx == 0) previousRx = currentRx;
                if (previousTx == 0) previousTx = currentTx;
                long rx = currentRx - previousRx;
                long tx = currentTx - previousTx;
                previousRx = currentRx;
                previousTx = currentTx;
                // Callers must take first as tx and second as rx.
                return new Pair<>(tx, rx);
            }
        };
        return Observable.interval(1000, TimeUnit.MILLISECONDS).map(selector);
    }

    public static Observable<PingSample> emptyStream() {
        // Never calls the emitter, so subscribers receive no item, no completion and no error
        // until they dispose.
        return Observable.create(new ObservableOnSubscribe<PingSample>() {
            @Override
            public void subscribe(ObservableEmitter<PingSample> emitter) throws Exception {
                //-- never emits
            }
        });
    }

}
