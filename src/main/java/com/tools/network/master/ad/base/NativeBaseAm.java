/*
 * A FrameLayout base view that shows a Google native ad in install or content format. Every
 * constructor calls the subclass's initView, which must create both ad views. attachAd fills the
 * matching view through the subclass hook and then makes it the only child. nativeAdKey remembers
 * the last attached ad, so a cached repeat is not rendered twice.
 */
package com.tools.network.master.ad.base;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_CONTENT;
import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_INSTALL;
import static com.tools.network.master.ad.data.AdConstant.AD_LOADED_FROM_CACHE;

public abstract class NativeBaseAm extends FrameLayout {

    protected static final String TAG = "NativeAm";
    protected NativeAppInstallAd nativeAppInstallAd = null;
    protected NativeContentAd nativeContentAd = null;
    protected NativeAppInstallAdView nativeAppInstallAdView;
    protected NativeContentAdView nativeContentAdView;
    /**
     * Holds the hashCode of the last attached ad; both formats share it.
     */
    protected int nativeAdKey = 0;
    protected int imageWidth = 0;
    protected int imageHeight = 0;

    public NativeBaseAm(@NonNull Context context) {
        super(context);
        // initView runs inside the superclass constructor, before the subclass's own field
        // initializers, so it must not rely on them.
        initView();
    }

    public NativeBaseAm(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NativeBaseAm(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();

    protected abstract void fillAppInstallUi();

    protected abstract void fillContentUi();

    /**
     * A mismatched type or a null ad for that type does nothing; the same ad arriving again from a
     * new load is always redrawn, but a cache replay is skipped.
     */
    public void attachAd(int amAdType, NativeAppInstallAd adAppInstall, NativeContentAd adContent, int source) {
        if (amAdType == AD_AM_TYPE_INSTALL && adAppInstall != null) {
            if (nativeAppInstallAd != null && nativeAdKey == adAppInstall.hashCode() && source == AD_LOADED_FROM_CACHE) {
                Log.e(TAG, "attachAd: ad has shown");
                return;
            }
            nativeAppInstallAd = adAppInstall;
            nativeAdKey = adAppInstall.hashCode();
            // The view is filled first, then replaces whatever child was shown before, so the
            // subclass must already have created nativeAppInstallAdView.
            fillAppInstallUi();
            removeAllViews();
            addView(nativeAppInstallAdView);
        } else if (amAdType == AD_AM_TYPE_CONTENT && adContent != null) {
            if (nativeContentAd != null && nativeAdKey == adContent.hashCode() && source == AD_LOADED_FROM_CACHE) {
                Log.e(TAG, "attachAd: ad has shown");
                return;
            }
            nativeContentAd = adContent;
            nativeAdKey = adContent.hashCode();
            fillContentUi();
            removeAllViews();
            addView(nativeContentAdView);
        }
    }
}
