/*
 * Static wrappers around Flurry and Answers logging that hold no state. Each method that takes a
 * parameter builds its own map with a single entry keyed by paramName and forwards it. Timed
 * events are opened by logTimedEvent or logTimedEventWithParam and closed by endTimedEvent or
 * endTimedEventWithParam with the same eventName. Sessions are bracketed by startSession and
 * endSession using a Context.
 */
package com.tools.network.master.util;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends events to Flurry and, when Fabric.isInitialized() is true, to Answers as well. Most methods swallow
 * exceptions; endTimedEvent has no try, so its exceptions reach the caller.
 */
public class Analytics {

    public static void logEventWithParam(String eventName, String paramName, Object paramContent) {
        try {
            Map<String, String> params = new HashMap<>();
            // String.valueOf turns a null paramContent into the text "null", and HashMap accepts a
            // null paramName as a key, so Flurry still receives one entry.
            params.put(paramName, String.valueOf(paramContent));
            FlurryAgent.logEvent(eventName, params);
            if (Fabric.isInitialized()) {
                CustomEvent customEvent = new CustomEvent(eventName);
                // Answers gets the attribute only when both name and content are non-null, so its
                // event may carry no attribute while the Flurry one does.
                if (paramName != null && paramContent != null) {
                    customEvent.putCustomAttribute(paramName, paramContent.toString());
                }
                Answers.getInstance().logCustom(customEvent);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logEvent(String eventName) {
        try {
            FlurryAgent.logEvent(eventName);
            if (Fabric.isInitialized()) {
                Answers.getInstance().logCustom(new CustomEvent(eventName));
            }
        } catch (Exception e) {
            // Unlike the silent catches elsewhere, a failure here is printed to standard error.
            e.printStackTrace();
        }
    }

    public static void logTimedEvent(String eventName) {
        try {
            // The true flag makes Flurry treat this as a timed event for endTimedEvent to close;
            // no Answers event is sent when it starts.
            FlurryAgent.logEvent(eventName, true);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logTimedEventWithParam(String eventName, String paramName, Object paramContent) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(paramName, String.valueOf(paramContent));
            FlurryAgent.logEvent(eventName, params, true);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void endTimedEvent(String eventName) {
        FlurryAgent.endTimedEvent(eventName);
    }

    public static void endTimedEventWithParam(String eventName, String paramName, Object paramContent) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(paramName, String.valueOf(paramContent));
            // The parameter is attached when the timed event ends, not when it starts.
            FlurryAgent.endTimedEvent(eventName, params);
            // Unlike the other methods, this posts to Answers without checking Fabric.isInitialized(). Any
            // exception is caught and printed.
            CustomEvent customEvent = new CustomEvent(eventName);
            if (paramName != null && paramContent != null) {
                customEvent.putCustomAttribute(paramName, paramContent.toString());
            }
            Answers.getInstance().logCustom(customEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startSession(Context context) {
        try {
            // Each session needs a matching endSession call with a Context; failures here are
            // ignored.
            FlurryAgent.onStartSession(context);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void endSession(Context context) {
        try {
            FlurryAgent.onEndSession(context);
        } catch (Exception e) {
            // do nothing
        }
    }
}
