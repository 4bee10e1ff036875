// Stand-in for the AdMob native ad base: a plain ad whose headline is its unit id; its view reports the show and clicks.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public abstract class NativeAd {
    private final String headline;
    final AdListener listener;

    NativeAd(String headline, AdListener listener) {
        this.headline = headline;
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        return headline;
    }
}
