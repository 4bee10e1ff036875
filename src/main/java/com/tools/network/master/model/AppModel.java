/*
 * Holds one installed app's names (passed to the superclass), its size and an optional
 * ApplicationInfo; the system-app check reads the flags of that ApplicationInfo.
 */
package com.tools.network.master.model;

import android.content.pm.ApplicationInfo;

public class AppModel extends SelectableAppModel {
    private long size;

    protected ApplicationInfo applicationInfo;

    public AppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }


    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }


    /**
     * @return 是否为系统应用
     */
    public boolean isSystemApp() {
        // If setApplicationInfo was never called, the app counts as non-system.
        if (applicationInfo == null) {
            return false;
        }
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
