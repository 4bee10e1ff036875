// Stand-in for the AdMob native ad view: setNativeAd reports the show, and a click on the view as an ad click.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setOnClickListener(v -> {
            if (ad.listener != null) ad.listener.onAdClicked();
        });
        if (ad.listener != null) ad.listener.onAdImpression();
    }
}
