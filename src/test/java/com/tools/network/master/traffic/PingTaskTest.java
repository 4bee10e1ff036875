package com.tools.network.master.traffic;

import com.tools.network.master.model.PingsResult;
import com.tools.network.master.util.ping.model.PingSample;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PingTask's own stream over real pings to 127.0.0.1, each echo's sample swapped for a chosen one. */
@RunWith(RobolectricTestRunner.class)
public class PingTaskTest {
    /**
     * Samples handed out in order, one per echo the task emits; a test can check it is empty to
     * show every queued sample was consumed.
     */
    private final ArrayDeque<PingSample> fed = new ArrayDeque<>();

    @After
    public void resetPlugins() {
        // Hooks stay installed globally until reset, so each test clears them.
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private PingsResult ping(float... latencies) {
        // A negative latency queues a sample with a false first argument and latency 0; any other
        // value queues a true sample with that latency.
        for (float l : latencies) fed.add(new PingSample(l >= 0, Math.max(l, 0)));
        // Every `Observable.create` source gets a map that swaps each PingSample it emits for the
        // next queued one; other values pass unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableCreate
                ? o.map(s -> s instanceof PingSample ? fed.remove() : s) : o);
        // Blocks until the task's first result.
        return new PingTask(null, null).buildObservable("127.0.0.1").blockingFirst();
    }

    private static void assertResult(PingsResult r, boolean error, float avg, float loss, float jitter) {
        assertEquals(error, r.isError());
        assertEquals(avg, r.getTimeTaken(), 0.001f);
        assertEquals(loss, r.getLossPackage(), 0.001f);
        assertEquals(jitter, r.getJitter(), 0.001f);
    }

    @Test
    public void dropsFailedAndZeroSamplesTrimsAboveFiveAndAveragesWithJitter() {
        // -1: no answer. Usable 10,20,30,40,70,100: six, trimmed to 20..70, average 40, jitter 30.
        PingsResult r = ping(40, 100, -1, 10, 0, 70, 20, 30);
        assertResult(r, false, 40, 0, 30);
        assertEquals("127.0.0.1", r.getAddress());
        // An empty queue shows that all eight queued samples were taken.
        assertTrue(fed.isEmpty());
        // Five usable samples are averaged whole: 10..100 average 40, jitter 60.
        assertResult(ping(100, -1, 10, -1, 30, 20, -1, 40), false, 40, 0, 60);
    }

    @Test
    public void noUsableSampleUnknownHostOrTimeoutGiveTheErrorResult() {
        // Eight failed or zero samples leave none usable, which gives the error result: error
        // true, average 0, loss 1, jitter 0.
        assertResult(ping(-1, 0, -1, -1, 0, -1, -1, -1), true, 0, 1, 0);
        // Clearing the sample hook lets the unknown host go through the real lookup.
        RxJavaPlugins.reset();
        // Names under .invalid never resolve, so the task must report the error result instead of
        // failing.
        assertResult(new PingTask(null, null).buildObservable("no-such-host.invalid").blockingFirst(), true, 0, 1, 0);

        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Create sources are replaced by ones that never emit, so only the timeout can produce a
        // result.
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableCreate ? Observable.never() : o);
        TestObserver<PingsResult> hanging = new PingTask(null, null).buildObservable("127.0.0.1").test();
        // At 3999 ms of scheduler time nothing has arrived, and at 4000 ms exactly one error
        // result arrives and the stream completes.
        clock.advanceTimeBy(3999, TimeUnit.MILLISECONDS);
        hanging.assertNoValues();
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        hanging.assertValueCount(1).assertComplete();
        assertResult(hanging.values().get(0), true, 0, 1, 0);
    }
}
