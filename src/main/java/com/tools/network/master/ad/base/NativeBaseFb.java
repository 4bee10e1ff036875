/*
 * A FrameLayout base view for a Facebook native ad whose subclass builds views in initView and
 * binds data in fillUi. attachAd unregisters the previous ad before taking a new one. It skips the
 * same ad when it is replayed from cache, and any exception is printed and swallowed.
 */
package com.tools.network.master.ad.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

import static com.tools.network.master.ad.data.AdConstant.AD_LOADED_FROM_CACHE;

public abstract class NativeBaseFb extends FrameLayout {

    protected static final String TAG = "NativeFb";
    protected NativeAd nativeAd = null;
    protected int nativeAdKey = 0;

    public NativeBaseFb(Context context) {
        super(context);
        initView();
    }

    public NativeBaseFb(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NativeBaseFb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();

    protected abstract void fillUi();

    public void attachAd(NativeAd ad, int source) {
        try {
            if (nativeAd != null) {
                // Only a cache replay of the ad already bound is skipped; a fresh load of an
                // equal-hash ad is rebound.
                if (nativeAdKey == ad.hashCode() && source == AD_LOADED_FROM_CACHE) {
                    Log.e(TAG, "attachAd: ad has shown");
                    return;
                }
                // Releases the old ad's view registration before the view is rebound to the new
                // ad.
                nativeAd.unregisterView();
            }
            nativeAd = ad;
            nativeAdKey = ad.hashCode();
            fillUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
