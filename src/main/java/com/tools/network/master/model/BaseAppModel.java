package com.tools.network.master.model;

import android.content.pm.ApplicationInfo;

/**
 * An installed app by package name and label.
 */
public class BaseAppModel {
    protected final String packageName;
    protected final String appName;
    private ApplicationInfo applicationInfo;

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

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
