/*
 * Immutable pair of package name and app label; subclasses read the protected final fields
 * directly.
 */
package com.tools.network.master.model;

/**
 * An installed app by package name and label.
 */
public class BaseAppModel {
    protected final String packageName;
    protected final String appName;

    /**
     * The arguments are stored as given, null included.
     */
    public BaseAppModel(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
