/*
 * Immutable result of one ping run: average latency, error flag, target address, packet loss and
 * jitter, all set once in the constructor. PingTask builds it either as a successful summary (loss
 * 0) or as an error result (latency 0, loss 1.0, jitter 0).
 */
package com.tools.network.master.model;

/**
 * Class representing ping result.
 */
public class PingsResult {

    /**
     * Average ping
     */
    private final float timeTaken;

    /**
     * True if error occurred
     */
    private final boolean hasError;

    /**
     * The address of where the Ping was sent.
     */
    private final String address;

    /**
     * Loss Package 丢包
     */
    private final float lossPackage;

    /**
     * jitter 抖动
     */
    private final float jitter;


    public PingsResult(float timeTaken, boolean hasError, String address, float lossPackage, float jitter) {
        this.timeTaken = timeTaken;
        this.hasError = hasError;
        this.address = address;
        this.lossPackage = lossPackage;
        this.jitter = jitter;
    }

    @Override
    public String toString() {
        // The address is labelled "ia" here, so log output shows ia='...' rather than address.
        return "PingsResult{" +
                "timeTaken=" + timeTaken +
                ", hasError=" + hasError +
                ", ia='" + address + '\'' +
                ", lossPackage=" + lossPackage +
                ", jitter=" + jitter +
                '}';
    }

    public float getTimeTaken() {
        return timeTaken;
    }

    public boolean isError() {
        return hasError;
    }

    public String getAddress() {
        return address;
    }

    /**
     * PingTask only ever passes 0.0 on success or 1.0 on error.
     */
    public float getLossPackage() {
        return lossPackage;
    }

    public float getJitter() {
        return jitter;
    }
}
