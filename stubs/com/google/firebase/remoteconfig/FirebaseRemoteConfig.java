// Replacement for Firebase remote config: defaults read from the XML resource; there is no config server, so a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Settings are ignored, developer mode included.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the defaultsMap XML: each entry's key and value. */
    public synchronized void setDefaults(int xmlRes) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser p = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlRes)) {
            String tag = null, key = null, value = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = p.getName();
                } else if (e == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = p.getText().trim();
                } else if (e == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = p.getText().trim();
                } else if (e == XmlPullParser.END_TAG) {
                    if ("entry".equals(p.getName()) && key != null) read.put(key, value == null ? "" : value);
                    if ("entry".equals(p.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Fails the call, where the real parser logs the error and keeps the entries it read.
            throw new IllegalArgumentException("Cannot read remote config defaults " + xmlRes, e);
        }
        defaults.clear();
        defaults.putAll(read);
    }

    /** Completes at once: without a config server the fetched set holds nothing new. */
    public synchronized Task<Void> fetch() {
        // Always succeeds at once with no throttling, unlike the real fetch, which can fail or be
        // throttled.
        fetched = new HashMap<>();
        return Tasks.forResult(null);
    }

    /** True when a fetched set was waiting and is now active. */
    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
