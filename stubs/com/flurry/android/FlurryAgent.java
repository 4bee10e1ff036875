// Stand-in for the Flurry analytics SDK: keeps what it is given in memory (EVENTS) for tests to read.
package com.flurry.android;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryAgent {
    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    public static String apiKey;
    public static boolean logEnabled;
    public static int openSessions;

    /** kind is "log", "timed" (a timed event started) or "end" (a timed event ended). */
    public static final class Event {
        public final String kind;
        public final String name;
        public final Map<String, String> params;

        Event(String kind, String name, Map<String, String> params) {
            this.kind = kind;
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        }
    }

    public static void logEvent(String name) {
        EVENTS.add(new Event("log", name, null));
    }

    public static void logEvent(String name, Map<String, String> params) {
        EVENTS.add(new Event("log", name, params));
    }

    public static void logEvent(String name, boolean timed) {
        EVENTS.add(new Event(timed ? "timed" : "log", name, null));
    }

    public static void logEvent(String name, Map<String, String> params, boolean timed) {
        EVENTS.add(new Event(timed ? "timed" : "log", name, params));
    }

    public static void endTimedEvent(String name) {
        EVENTS.add(new Event("end", name, null));
    }

    public static void endTimedEvent(String name, Map<String, String> params) {
        EVENTS.add(new Event("end", name, params));
    }

    public static synchronized void onStartSession(Context context) {
        openSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        openSessions--;
    }

    public static class Builder {
        private boolean log;

        public Builder withLogEnabled(boolean enabled) {
            log = enabled;
            return this;
        }

        public void build(Context context, String key) {
            logEnabled = log;
            apiKey = key;
        }
    }
}
