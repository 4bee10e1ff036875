// Stand-in for the Answers analytics kit: keeps each logged custom event in memory (EVENTS) for tests.
package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Answers {
    public static final List<CustomEvent> EVENTS = new CopyOnWriteArrayList<>();
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        EVENTS.add(event);
    }
}
