// Stand-in for the Facebook native ad: a load is answered on the main thread with a loaded ad whose title is the placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private View view;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Returns the placement id, unlike the SDK, which gives the loaded ad's title.
     */
    public String getAdTitle() {
        return placementId;
    }

    /** Shown in this view: reports the impression, and a click on the view as an ad click. */
    public void registerViewForInteraction(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
        // The impression is reported at once, whether or not the view is on screen.
        if (listener != null) listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        if (view != null) view.setOnClickListener(null);
        view = null;
    }
}
