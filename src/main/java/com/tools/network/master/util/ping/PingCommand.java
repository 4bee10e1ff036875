/*
 * Builder-style ping. forAddress names the host, setCount and setTimeoutMillis may follow in any
 * order, and execute resolves the host once and then probes it count times in a row, folding the
 * answers into a single PingSample.
 */
package com.tools.network.master.util.ping;

import com.tools.network.master.util.ping.model.PingSample;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a host from Java through InetAddress reachability, timed with System.nanoTime.
 */
public final class PingCommand {
    private final String address;
    /**
     * By default one echo with a 1000 ms wait, so a default execute blocks for about one second at
     * most once the host is resolved.
     */
    private int count = 1;
    private int timeoutMillis = 1000;

    private PingCommand(String address) {
        this.address = address;
    }

    public static PingCommand forAddress(String address) {
        return new PingCommand(address);
    }

    public PingCommand setCount(int count) {
        this.count = count;
        return this;
    }

    public PingCommand setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * Sends count echoes and returns one sample: successful when any echo came back, with the
     * average time of those that did. An unknown host throws.
     */
    public PingSample execute() throws IOException {
        // Name resolution happens once, before the timing loop, so DNS time never counts toward
        // latency.
        final InetAddress host = InetAddress.getByName(address);
        float total = 0;
        int answered = 0;
        // A count of 0 or less skips the loop and returns an unsuccessful sample. Otherwise the
        // worst case blocks for about count × timeoutMillis.
        for (int i = 0; i < count; i++) {
            final long start = System.nanoTime();
            if (host.isReachable(timeoutMillis)) {
                total += (System.nanoTime() - start) / 1000000f;
                answered++;
            }
        }
        // Only answered echoes are averaged, for example answers of 12 ms and 18 ms with a third
        // lost give 15.
        return new PingSample(answered > 0, answered > 0 ? total / answered : 0f);
    }
}
