/*
 * Immutable value pairing a package name with the ApplicationInfo given for it.
 */
package com.tools.network.master.apps;

import android.content.pm.ApplicationInfo;

/**
 * An installed launchable app: its package name and ApplicationInfo.
 */
public class AppEntry {
    private final String packageName;
    private final ApplicationInfo appInfo;

    public AppEntry(String packageName, ApplicationInfo appInfo) {
        this.packageName = packageName;
        this.appInfo = appInfo;
    }

    /**
     * The package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the very object passed in, so changes made to it show through every holder.
     */
    public ApplicationInfo getAppInfo() {
        return appInfo;
    }
}
