/*
 * Holds the result of one ping and orders results by latency.
 */
package com.tools.network.master.util.ping.model;

/**
 * One ping result: whether the host answered, and the echo time in milliseconds (0 when not).
 * Samples sort by latency.
 */
public class PingSample implements Comparable<PingSample> {
    public final float latency;
    private final boolean success;

    public PingSample(boolean success, float latency) {
        this.success = success;
        this.latency = latency;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int compareTo(PingSample other) {
        // A failed sample carries latency 0, so it sorts ahead of every answered one.
        return Float.compare(latency, other.latency);
    }
}
