// Stand-in for the AdMob native ad loader: a load is answered on the main thread with a plain loaded ad whose headline is the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final Builder b;

    private AdLoader(Builder builder) {
        b = builder;
    }

    /** The install-ad format when it was asked for, else the content-ad format. */
    public void loadAd(AdRequest request) {
        // Nothing is fetched and the request is ignored, so onAdFailedToLoad never comes, unlike
        // the real loader.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.installListener != null) {
                b.installListener.onAppInstallAdLoaded(new NativeAppInstallAd(b.unitId, b.adListener));
            } else if (b.contentListener != null) {
                b.contentListener.onContentAdLoaded(new NativeContentAd(b.unitId, b.adListener));
            }
            if (b.adListener != null) b.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            unitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped; the real builder applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
