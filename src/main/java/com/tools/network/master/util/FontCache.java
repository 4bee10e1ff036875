/*
 * Loads each font file from the app's assets/fonts folder once and keeps the Typeface in a static
 * map for the life of the process; the two getters ask for the regular and medium fonts by file
 * name.
 */
package com.tools.network.master.util;

import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;

import com.tools.network.master.App;

import java.util.Map;

public class FontCache {
    private static final Map<String, Typeface> typefaceCache = new ArrayMap<>();

    public static Typeface loadTypeface(String name) {
        try {
            // Locking the map makes the check and the put one step, so two threads cannot both
            // create the same typeface.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(name)) {
                    typefaceCache.put(name, Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/" + name));
                }
                return typefaceCache.get(name);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Typeface getRegularTypeface() {
        return loadTypeface("BarlowCondensed-Regular.ttf");
    }

    public static Typeface getMediumTypeface() {
        return loadTypeface("BarlowCondensed-Medium.ttf");
    }
}
