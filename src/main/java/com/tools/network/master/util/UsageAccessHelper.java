/*
 * Checks whether the app may read usage statistics, and can open the system Usage Access settings
 * screen for a result from either an Activity or a Fragment. The caller matches that result by its
 * requestCode.
 */
package com.tools.network.master.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

public final class UsageAccessHelper {
    private UsageAccessHelper() {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), context.getPackageName());
        // MODE_DEFAULT leaves the decision to the permission, so the answer becomes whether
        // PACKAGE_USAGE_STATS is granted; any other mode counts only if it is MODE_ALLOWED.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageAccess(Activity activity, int requestCode) {
        try {
            // Below Lollipop nothing is started and no result arrives; if no activity can handle
            // the intent, the exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestUsageAccess(Fragment fragment, int requestCode) {
        try {
            // Same as the Activity version, except the result is delivered to the fragment's
            // onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
