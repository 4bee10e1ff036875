// Stand-in for the AdMob native content ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeContentAd extends NativeAd {
    /**
     * Built directly from a headline and the listener its view notifies, unlike AdMob's abstract
     * class, which an ad loader supplies.
     */
    public NativeContentAd(String headline, AdListener listener) {
        super(headline, listener);
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
