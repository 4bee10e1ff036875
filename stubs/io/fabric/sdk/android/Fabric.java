// Stand-in for the Fabric SDK: reports that it was started; the kits go nowhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) singleton = new Fabric();
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
