// Stand-in for the Fabric SDK: keeps the kits it is started with (KITS) and reports that it was started.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fabric {
    public static final List<Object> KITS = new CopyOnWriteArrayList<>();
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Object... kits) {
        KITS.addAll(Arrays.asList(kits));
        if (singleton == null) singleton = new Fabric();
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
