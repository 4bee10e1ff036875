/*
 * Wraps each AdMob format in its own ad view holding a single headline TextView. initView builds
 * both pairs once. The matching fill method copies the headline into its TextView and then hands
 * the ad to the ad view.
 */
package com.tools.network.master.ad.view;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.tools.network.master.ad.base.NativeBaseAm;

/**
 * Shows an AdMob install or content ad as its headline.
 */
public class NativeResultAm extends NativeBaseAm {
    // Set in initView, which runs before field initializers, so they have none.
    private TextView installHeadline;
    private TextView contentHeadline;

    public NativeResultAm(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        nativeAppInstallAdView = new NativeAppInstallAdView(getContext());
        installHeadline = new TextView(getContext());
        nativeAppInstallAdView.addView(installHeadline);
        nativeContentAdView = new NativeContentAdView(getContext());
        contentHeadline = new TextView(getContext());
        nativeContentAdView.addView(contentHeadline);
    }

    @Override
    protected void fillAppInstallUi() {
        // Reads the inherited nativeAppInstallAd, which must be non-null here or getHeadline
        // throws.
        installHeadline.setText(nativeAppInstallAd.getHeadline());
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    @Override
    protected void fillContentUi() {
        // Same order as the install path: the text is set first, then setNativeAd is called on the
        // content view.
        contentHeadline.setText(nativeContentAd.getHeadline());
        nativeContentAdView.setNativeAd(nativeContentAd);
    }
}
