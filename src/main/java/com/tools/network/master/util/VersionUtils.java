/*
 * A single static check of the running platform's API level, for guarding calls to newer Android
 * APIs.
 */
package com.tools.network.master.util;

import android.os.Build;

public final class VersionUtils {

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
