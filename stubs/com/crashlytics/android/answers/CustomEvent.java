// Stand-in for the Answers custom event.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String name) {
    }

    /**
     * The attribute is dropped here, unlike Answers, which keeps it on the event.
     */
    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
