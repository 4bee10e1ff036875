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

    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        }
    }

    public static void logEvent(String name) {
        EVENTS.add(new Event(name, null));
    }

    public static void logEvent(String name, Map<String, String> params) {
        EVENTS.add(new Event(name, params));
    }

    /**
     * The timed flag is ignored.
     */
    public static void logEvent(String name, boolean timed) {
        EVENTS.add(new Event(name, null));
    }

    public static void logEvent(String name, Map<String, String> params, boolean timed) {
        EVENTS.add(new Event(name, params));
    }

    /**
     * Logged as a new event, unlike Flurry, which ends the open timed event.
     */
    public static void endTimedEvent(String name) {
        EVENTS.add(new Event(name, null));
    }

    public static void endTimedEvent(String name, Map<String, String> params) {
        EVENTS.add(new Event(name, params));
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        /**
         * Does nothing, unlike Flurry, which initializes the agent here.
         */
        public void build(Context context, String key) {
        }
    }
}
