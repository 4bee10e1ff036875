/*
 * Static helper that schedules a Runnable on the main thread after a delay, from any calling
 * thread.
 */
package com.tools.network.master.util;

import android.os.Handler;
import android.os.Looper;

public final class DelayedExecutor {

    /**
     * Runs the task on the main thread once delayMillis have passed.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        // A new Handler is made on each call and none is kept, so a posted task cannot be removed
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
