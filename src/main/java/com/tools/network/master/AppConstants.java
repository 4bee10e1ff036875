/*
 * Shared string keys and values: preference keys, support and store addresses, and SDK keys. The
 * private constructor keeps it from being instantiated.
 */
package com.tools.network.master;

public class AppConstants {
    public static final String KEY_LAST_ACTIVE_TIME = "last_active_time";
    public static final String KEY_HAS_SHOWN_RATE = "has_shown_rate";

    public static final String SUPPORT_EMAIL = "support@studio.example";
    public static final String MARKET_URL = "market://details?id=" + BuildConfig.APPLICATION_ID;
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String KEY_REMOVE_AD = "remove_ad";

    private AppConstants() {
    }
}
