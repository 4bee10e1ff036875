/*
 * Static helpers over App's single preferences file: the last-active time, the rate-shown flag and
 * the remove-ad flag. Each call needs App.onCreate to have run in the main process, because
 * getPrefs is null otherwise.
 */
package com.tools.network.master;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private AppPrefs() {
    }

    public static long getLastActiveTime() {
        // Returns 0 when no time has been stored yet, so callers can treat 0 as never active.
        return App.getPrefs().getLong(AppConstants.KEY_LAST_ACTIVE_TIME, 0L);
    }

    public static void touchLastActiveTime() {
        App.getPrefs().edit().putLong(AppConstants.KEY_LAST_ACTIVE_TIME, System.currentTimeMillis()).apply();
    }

    public static boolean hasShownRate() {
        return App.getPrefs().getBoolean(AppConstants.KEY_HAS_SHOWN_RATE, false);
    }

    public static void markRateShown() {
        App.getPrefs().edit().putBoolean(AppConstants.KEY_HAS_SHOWN_RATE, true).apply();
    }

    /**
     * The context argument is not read; every caller gets the same App preferences.
     */
    public static SharedPreferences prefs(Context context) {
        return App.getPrefs();
    }

    public static SharedPreferences.Editor editor(Context context) {
        return prefs(context).edit();
    }

    public static boolean isVip(Context context) {
        return prefs(context).getBoolean(AppConstants.KEY_REMOVE_AD, false);
    }
}
