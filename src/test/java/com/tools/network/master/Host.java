/*
 * Static helpers that drive the app under Robolectric. startServer comes before launchMain, which
 * builds MainActivity as the launcher would. run and until move the main looper forward in real
 * time, advance only moves its clock, and follow opens whatever activity was started last.
 */
package com.tools.network.master;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;
import android.os.Process;

import com.tools.network.master.ui.main.MainActivity;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start and the tests: the replacement server, the device's
 * traffic counters (fed from the bytes that server really moved), and the main looper run in
 * real time.
 */
public final class Host {
    private Host() {
    }

    /**
     * The device's traffic counters (registered in robolectric.properties): every byte that the
     * replacement server moved is the app's; other uids stay unsupported.
     */
    @Implements(TrafficStats.class)
    public static class DeviceTrafficStats extends ShadowTrafficStats {
        @Implementation
        protected static long getTotalTxBytes() {
            return LocalServer.RECEIVED.get();
        }

        @Implementation
        protected static long getTotalRxBytes() {
            return LocalServer.SENT.get();
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // Other uids report UNSUPPORTED both times they are read, so the app's sampler shows 0
            // for them.
            return uid == Process.myUid() ? getTotalTxBytes() : TrafficStats.UNSUPPORTED;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return uid == Process.myUid() ? getTotalRxBytes() : TrafficStats.UNSUPPORTED;
        }
    }

    public static void startServer() throws Exception {
        LocalServer.start();
        // Animation frames run only as the clock advances, so endless pulses don't block idling.
        ShadowChoreographer.setPaused(true);
    }

    public static MainActivity launchMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup takes the activity through create, start and resume to visible, as a real launch
        // would.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Runs the main looper in real time for the given seconds. */
    public static void run(double seconds) throws InterruptedException {
        // Real sleeps let background threads move on while the looper clock is advanced by the
        // same amount. For example, 0.1 s gives about ten 10 ms steps.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the app until the condition holds (background writes, list diffs), at most 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The limit is 50 rounds of 0.1 s. It returns quietly if the condition never holds, so the
        // caller must still assert.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) run(0.1);
    }

    /** Advances the main looper's clock in frame-sized steps (animations, delayed posts). */
    public static void advance(long millis) {
        // The clock moves in 50 ms steps, so an amount that is not a multiple rounds up, for
        // example 120 becomes 150.
        for (long t = 0; t < millis; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Launches the activity that was started last, if any. */
    public static Activity follow(Activity current) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no started intent, or one without a component, the caller keeps its current
        // activity.
        if (next == null || next.getComponent() == null) return current;
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // The looper is idled after setup, so work posted during the launch runs before the
            // activity is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component whose class cannot be loaded also leaves the current activity in place.
            return current;
        }
    }
}
