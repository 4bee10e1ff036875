/*
 * Caches app display names per package in a private SharedPreferences file, one string per package
 * stored under "appName:" plus the package name. Dagger's Singleton scope marks one instance to be
 * shared.
 */
package com.tools.network.master.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tools.network.master.App;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppNameCache {
    private static final String PREFERENCES_NAME = "appPackageInfo";
    private Gson gson = new GsonBuilder().create();
    private SharedPreferences preferences;

    @Inject
    AppNameCache(App application) {
        this.preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getAppName(String packageName) {
        // Returns null for any package that has never been stored.
        return preferences.getString("appName:" + packageName, null);
    }

    public void putAppName(String packageName, String appName) {
        preferences.edit().putString("appName:" + packageName, appName).apply();
    }
}
