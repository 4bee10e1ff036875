/*
 * Executor backed by an unbounded cached thread pool of numbered daemon threads, kept as one
 * singleton.
 */
package com.tools.network.master.concurrent.impl;

import android.support.annotation.NonNull;

import com.tools.network.master.concurrent.AppExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs each command on a pooled daemon thread; idle threads are reused.
 */
@Singleton
public class BackgroundExecutor implements AppExecutor {
    /**
     * Atomic because the thread factory runs on whichever thread submits work. Names run
     * background-1, background-2 and so on.
     */
    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "background-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM alive once the other threads finish.
        thread.setDaemon(true);
        return thread;
    });

    @Inject
    BackgroundExecutor() {
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
