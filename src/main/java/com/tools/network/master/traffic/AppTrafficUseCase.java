/*
 * Builds a per-app traffic feed. The launchable apps are collected once and mapped to AppModels,
 * then each one-second device tick is turned into a fresh sorted list by a UidSampler. Every
 * subscription gets its own sampler, so the baselines are never shared. An app installed after
 * subscribing shows up only on the next subscription.
 */
package com.tools.network.master.traffic;

import android.net.TrafficStats;
import android.util.Pair;

import com.tools.network.master.App;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.model.AppModel;
import com.tools.network.master.model.TrafficStatsAppModel;
import com.tools.network.master.model.map.AppModelDataMapper;
import com.tools.network.master.rx.bus.TrafficObservables;
import com.tools.network.master.rx.observable.InstalledAppObservable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Emits, once per second, every launchable app with the bytes its uid sent and received in the
 * last second, sorted by app name. The device totals of the same tick are kept for getLastSpeed.
 */
public class AppTrafficUseCase extends BaseTask<List<TrafficStatsAppModel>, Integer> {
    private final App app;
    private final AppModelDataMapper mapper;

    /**
     * Written on the stream's thread and read by any caller of getLastSpeed; volatile lets a
     * reader see the latest tick without locking.
     */
    private volatile Pair<Long, Long> lastSpeed;

    @Inject
    AppTrafficUseCase(App app, AppModelDataMapper mapper, AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        super(appExecutor, schedulerProvider);
        this.app = app;
        this.mapper = mapper;
    }

    @Override
    Observable<List<TrafficStatsAppModel>> buildObservable(Integer params) {
        // The app list is gathered in full by toList before sampling starts, so the first list
        // appears only after every installed app has been mapped.
        return new InstalledAppObservable(app)
                .map(mapper.transformFunction)
                .toList()
                .flatMapObservable(apps -> {
                    final UidSampler sampler = new UidSampler(apps);
                    return TrafficObservables.txRxBytesPerSecond()
                            .doOnNext(this::setLastSpeed)
                            .map(sampler::sample);
                });
    }

    private void setLastSpeed(Pair<Long, Long> speed) {
        lastSpeed = speed;
    }

    /**
     * The latest (tx, rx) bytes per second of the whole device; null before the first tick.
     */
    public Pair<Long, Long> getLastSpeed() {
        return lastSpeed;
    }

    /**
     * Each tick builds new models, since the adapter diffs the previous list against the new one.
     * An uid's first reading only sets its baseline, and an unsupported counter (-1) reads as 0.
     */
    private static final class UidSampler {
        private final List<AppModel> apps;
        /**
         * Holds the (tx, rx) counters read on the last tick, keyed by uid, and is replaced by a
         * new map on every tick.
         */
        private Map<Integer, long[]> previous = new HashMap<>();

        UidSampler(List<AppModel> apps) {
            this.apps = apps;
        }

        List<TrafficStatsAppModel> sample(Pair<Long, Long> tick) {
            final Map<Integer, long[]> current = new HashMap<>();
            final List<TrafficStatsAppModel> result = new ArrayList<>(apps.size());
            for (AppModel appModel : apps) {
                final TrafficStatsAppModel model = TrafficStatsAppModel.wrap(appModel);
                final int uid = model.getUid();
                // Apps that share a uid read the counters only once per tick through current, so
                // they all get the same numbers.
                long[] bytes = current.get(uid);
                if (bytes == null) {
                    bytes = new long[]{TrafficStats.getUidTxBytes(uid), TrafficStats.getUidRxBytes(uid)};
                    current.put(uid, bytes);
                }
                final long[] last = previous.get(uid);
                if (last != null) {
                    // The difference is the bytes moved since the last tick, for example tx 1000
                    // then 1500 gives 500. An unsupported counter reads -1 both times, which gives
                    // 0. A counter that went down is clamped to 0.
                    model.setTxSpeed(Math.max(0L, bytes[0] - last[0]));
                    model.setRxSpeed(Math.max(0L, bytes[1] - last[1]));
                }
                result.add(model);
            }
            previous = current;
            Collections.sort(result);
            return result;
        }
    }
}
