// Stand-in for the AdMob native app-install ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {
    /**
     * Here the ad is built directly from a headline and the listener its view notifies; AdMob's
     * class is abstract and comes from an ad loader.
     */
    public NativeAppInstallAd(String headline, AdListener listener) {
        super(headline, listener);
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
