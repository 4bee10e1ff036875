// Stand-in for the Answers analytics kit.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Sends nothing, unlike Answers, which reports the event.
     */
    public void logCustom(CustomEvent event) {
    }
}
