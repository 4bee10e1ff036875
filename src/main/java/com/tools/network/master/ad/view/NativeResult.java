/*
 * Configures NativeBaseGroup for the result slot. init puts the result constants into the
 * inherited position and unit fields and builds one view per ad network. Every fetch and every ad
 * lookup goes to the NativeResultAdManager singleton, so all NativeResult instances read the same
 * loaded ads.
 */
package com.tools.network.master.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.tools.network.master.ad.base.NativeBaseGroup;
import com.tools.network.master.ad.manager.NativeResultAdManager;

import static com.tools.network.master.ad.data.AdConstant.AD_POS_RESULT;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_AM;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_FB;

/**
 * The native ad shown on the speed test result, served by NativeResultAdManager.
 */
public class NativeResult extends NativeBaseGroup {

    public NativeResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        AD_POS = AD_POS_RESULT;
        AD_UNIT_FB = AD_UNIT_RESULT_FB;
        AD_UNIT_AM = AD_UNIT_RESULT_AM;
        // Each instance gets fresh network views; only the ads themselves are shared through the
        // manager.
        fbAdView = new NativeResultFb(getContext());
        amAdView = new NativeResultAm(getContext());
    }

    @Override
    public void fetchAd() {
        // The getters below do no loading of their own and return whatever the manager holds at
        // call time.
        NativeResultAdManager.instance().fetchAd();
    }

    @Override
    protected NativeAd getFbAd() {
        return NativeResultAdManager.instance().getFbAd();
    }

    @Override
    protected NativeAppInstallAd getAmInstallAd() {
        return NativeResultAdManager.instance().getAmInstallAd();
    }

    @Override
    protected NativeContentAd getAmContentAd() {
        return NativeResultAdManager.instance().getAmContentAd();
    }
}
