/*
 * Extends AppModel with two per-app traffic speed values and a uid lookup, and sorts instances by
 * app name through compareTo.
 */
package com.tools.network.master.model;

import android.support.annotation.NonNull;

public class TrafficStatsAppModel extends AppModel implements Comparable<TrafficStatsAppModel> {
    private long txSpeed;
    private long rxSpeed;

    /**
     * Copies package name, app name and ApplicationInfo from an existing AppModel; both speeds
     * start at 0.
     */
    public static TrafficStatsAppModel wrap(AppModel app) {
        TrafficStatsAppModel model = new TrafficStatsAppModel(app.packageName, app.appName);
        model.setApplicationInfo(app.getApplicationInfo());
        return model;
    }

    public TrafficStatsAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public long getTxSpeed() {
        return txSpeed;
    }

    public void setTxSpeed(long txSpeed) {
        this.txSpeed = txSpeed;
    }

    public long getRxSpeed() {
        return rxSpeed;
    }

    public void setRxSpeed(long rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    /**
     * Falls back to 0 when no ApplicationInfo has been set.
     */
    public int getUid() {
        return applicationInfo != null ? applicationInfo.uid : 0;
    }

    /**
     * Uses String.compareTo, so the order is case-sensitive: "Zebra" sorts before "apple".
     */
    @Override
    public int compareTo(@NonNull TrafficStatsAppModel o) {
        return getAppName().compareTo(o.getAppName());
    }

}
