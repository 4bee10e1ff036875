/*
 * Keeps one native ad slot filled from two ad networks, the Facebook Audience Network and Google
 * Mobile Ads. A subclass's initData supplies the position, unit names, ids and cache windows, and
 * the constructor then builds the Google loader. requestAd preloads without announcing anything.
 * requestForceAd and fetchAd set the send flags, so a finished load posts an AdLoadedMsgEventBus
 * on RxBus; fetchAd first serves a still-fresh cached ad instead. Freshness is a per-unit
 * timestamp in shared preferences, and a click posts a click event and forces a replacement load.
 */
package com.tools.network.master.ad.base;

import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.tools.network.master.App;
import com.tools.network.master.ad.event.AdEvent;
import com.tools.network.master.ad.model.AdClickedMsgEventBus;
import com.tools.network.master.ad.model.AdLoadedMsgEventBus;
import com.tools.network.master.AppPrefs;
import com.tools.network.master.rx.bus.RxBus;
import com.tools.network.master.util.NetworkUtils;

import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_CONTENT;
import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_INSTALL;
import static com.tools.network.master.ad.data.AdConstant.AD_LOADED_FROM_CACHE;
import static com.tools.network.master.ad.data.AdConstant.AD_LOADED_FROM_NEW;

public abstract class NativeBaseAdManager {

    protected static final String TAG = "NativeAdManager";
    /**
     * These stay empty and zero until initData assigns them, and every event and preference key
     * built below uses them.
     */
    protected String AD_POS = "";
    protected String AD_UNIT_FB = "";
    protected String AD_UNIT_FB_ID = "";
    /**
     * A window in milliseconds, compared in isInCache against the time since this unit's last
     * successful load.
     */
    protected long FB_CACHE_TIME = 0L;
    protected String AD_UNIT_AM = "";
    protected String AD_UNIT_AM_ID = "";
    protected long AM_CACHE_TIME = 0L;
    protected NativeAd fbAd = null;
    /**
     * Set after a load is started and cleared by the error or loaded callback, so a second request
     * cannot start while one is in flight.
     */
    protected Boolean isFbRequesting = false;
    protected AdLoader amAdLoader = null;
    protected NativeAppInstallAd amInstallAd = null;
    protected NativeContentAd amContentAd = null;
    protected Boolean isAmRequesting = false;
    /**
     * Records which Google format arrived most recently; sendAdLoadedEvent copies it into every
     * loaded event, Facebook ones included.
     */
    protected int amAdType = 0;
    /**
     * While true, the next Facebook load posts a loaded event; requestAd clears it so a background
     * preload stays silent.
     */
    protected boolean isNeedSendFbLoaded = false;
    protected boolean isNeedSendAmLoaded = false;

    /**
     * initData must run before initAmAd because the loader is built with AD_UNIT_AM_ID; if either
     * throws, the exception is printed and amAdLoader may stay null.
     */
    public NativeBaseAdManager() {
        try {
            initData();
            initAmAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initData();

    protected void initAmAd() {
        try {
            // One loader accepts both install and content ads; each callback overwrites only its
            // own field, so an older ad of the other format can remain set alongside it.
            amAdLoader = new AdLoader.Builder(App.getInstance(), AD_UNIT_AM_ID).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    amAdType = AD_AM_TYPE_INSTALL;
                    amInstallAd = appInstallAd;
                    // Announces only when a caller asked for it; the timestamp and the requesting
                    // flag are handled in onAdLoaded below.
                    if (isNeedSendAmLoaded) sendAdLoadedEvent(AD_UNIT_AM, AD_LOADED_FROM_NEW);
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    amAdType = AD_AM_TYPE_CONTENT;
                    amContentAd = contentAd;
                    if (isNeedSendAmLoaded) sendAdLoadedEvent(AD_UNIT_AM, AD_LOADED_FROM_NEW);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "close");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Clearing the flag lets the next requestNewAmAd go ahead after a failure.
                    isAmRequesting = false;
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "error");
                    AdEvent.logUnitErrorEvent(AD_POS, AD_UNIT_AM, NetworkUtils.getErrorMessage(errorCode));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isAmRequesting = false;
                    // Starts the cache window that isInCache and fetchAd check for this unit.
                    setLastGetAdTime(AD_UNIT_AM);
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "load");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "show");
                }

                @Override
                public void onAdClicked() {
                    sendAdClickedEvent(AD_UNIT_AM);
                    // A click forces a replacement load and sets the flag so that load is
                    // announced; the request is still skipped while one is in flight.
                    isNeedSendAmLoaded = true;
                    requestNewAmAd(true);
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "click");
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()).build()).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips VIP users and offline devices, then requests both networks while ignoring any cache,
     * and announces whichever loads.
     */
    public void requestForceAd() {
        try {
            if (AppPrefs.isVip(App.getInstance())) {
                return;
            }
            if (!NetworkUtils.isOnline(App.getInstance())) {
                return;
            }
            isNeedSendFbLoaded = true;
            requestNewFbAd(true);
            isNeedSendAmLoaded = true;
            requestNewAmAd(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Silent preload: each network is requested only if it has no fresh ad, and loads post no
     * event.
     */
    public void requestAd() {
        try {
            if (AppPrefs.isVip(App.getInstance())) {
                return;
            }
            if (!NetworkUtils.isOnline(App.getInstance())) {
                return;
            }
            isNeedSendFbLoaded = false;
            requestNewFbAd(false);
            isNeedSendAmLoaded = false;
            requestNewAmAd(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook wins when both are fresh; a cache hit posts a FROM_CACHE event and starts no
     * request, otherwise both networks load and each can post its own event.
     */
    public void fetchAd() {
        try {
            if (AppPrefs.isVip(App.getInstance())) {
                return;
            }
            if (!NetworkUtils.isOnline(App.getInstance())) {
                return;
            }
            if (fbAd != null && fbAd.isAdLoaded() && isInCache(AD_UNIT_FB, FB_CACHE_TIME)) {
                sendAdLoadedEvent(AD_UNIT_FB, AD_LOADED_FROM_CACHE);
                return;
            }
            if ((amInstallAd != null || amContentAd != null) && isInCache(AD_UNIT_AM, AM_CACHE_TIME)) {
                sendAdLoadedEvent(AD_UNIT_AM, AD_LOADED_FROM_CACHE);
                return;
            }
            isNeedSendFbLoaded = true;
            requestNewFbAd(false);
            isNeedSendAmLoaded = true;
            requestNewAmAd(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void requestNewFbAd(boolean forceChange) {
        try {
            // Without forceChange, a loaded Facebook ad still inside FB_CACHE_TIME is kept and
            // nothing is requested.
            if (!forceChange && fbAd != null && fbAd.isAdLoaded() && isInCache(AD_UNIT_FB, FB_CACHE_TIME))
                return;
            if (isFbRequesting) return;
            // fbAd is replaced before loading finishes, so until onAdLoaded, getFbAd returns an
            // unloaded ad and hasLoadedAd's Facebook check fails.
            fbAd = new NativeAd(App.getInstance(), AD_UNIT_FB_ID);
            fbAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isFbRequesting = false;
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_FB, "error");
                    AdEvent.logUnitErrorEvent(AD_POS, AD_UNIT_FB, adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isFbRequesting = false;
                    // The timestamp is stored before the event is posted, so a subscriber that
                    // calls hasLoadedAd sees the ad as fresh.
                    setLastGetAdTime(AD_UNIT_FB);
                    if (isNeedSendFbLoaded) sendAdLoadedEvent(AD_UNIT_FB, AD_LOADED_FROM_NEW);
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_FB, "load");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    sendAdClickedEvent(AD_UNIT_FB);
                    isNeedSendFbLoaded = true;
                    // Clicking forces a new Facebook ad, which replaces fbAd here; a view still
                    // holds the clicked ad through its own reference.
                    requestNewFbAd(true);
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_FB, "click");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdEvent.logUnitEvent(AD_POS, AD_UNIT_FB, "show");
                }
            });
            // ALL asks the SDK to preload the ad's media with it; if loadAd throws, the catch
            // resets isFbRequesting.
            fbAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            isFbRequesting = true;
            AdEvent.logUnitEvent(AD_POS, AD_UNIT_FB, "request");
        } catch (Exception e) {
            e.printStackTrace();
            isFbRequesting = false;
        }
    }

    /**
     * Uses the same freshness checks as fetchAd, but only reports the result: nothing is requested
     * or posted.
     */
    public boolean hasLoadedAd() {
        if (fbAd != null && fbAd.isAdLoaded() && isInCache(AD_UNIT_FB, FB_CACHE_TIME)) {
            return true;
        }
        if ((amInstallAd != null || amContentAd != null) && isInCache(AD_UNIT_AM, AM_CACHE_TIME)) {
            return true;
        }
        return false;
    }

    protected void requestNewAmAd(boolean forceChange) {
        try {
            // Null when initAmAd failed, and then Google ads are never requested.
            if (amAdLoader == null) return;
            if (isAmRequesting) return;
            // Unlike the Facebook path, the in-flight check comes before the cache check here.
            if (!forceChange && (amInstallAd != null || amContentAd != null) && isInCache(AD_UNIT_AM, AM_CACHE_TIME))
                return;
            amAdLoader.loadAd(new AdRequest.Builder().build());
            isAmRequesting = true;
            AdEvent.logUnitEvent(AD_POS, AD_UNIT_AM, "request");
        } catch (Exception e) {
            e.printStackTrace();
            isAmRequesting = false;
        }
    }

    public NativeAd getFbAd() {
        return fbAd;
    }

    public NativeAppInstallAd getAmInstallAd() {
        return amInstallAd;
    }

    public NativeContentAd getAmContentAd() {
        return amContentAd;
    }

    /**
     * Example: with a 3600000 ms window and a load 1800000 ms ago, 1800000 < 3600000 gives true; a
     * unit never loaded reads 0, so the difference is the whole epoch time and the result is
     * false, as it is on any exception.
     */
    protected boolean isInCache(String ad_unit, long cache_time) {
        try {
            long last_get_ad_time = AppPrefs.prefs(App.getInstance()).getLong("last_get_ad_time_" + ad_unit, 0L);
            if (System.currentTimeMillis() - last_get_ad_time < cache_time) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void setLastGetAdTime(String ad_unit) {
        try {
            SharedPreferences.Editor editor = AppPrefs.editor(App.getInstance());
            editor.putLong("last_get_ad_time_" + ad_unit, System.currentTimeMillis());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so isInCache sees the new time immediately.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * source is AD_LOADED_FROM_NEW from load callbacks and AD_LOADED_FROM_CACHE when fetchAd serves a cached ad.
     */
    protected void sendAdLoadedEvent(String ad_unit, int source) {
        try {
            AdLoadedMsgEventBus event = new AdLoadedMsgEventBus();
            event.pos = AD_POS;
            event.unit = ad_unit;
            event.type = source;
            event.amAdType = amAdType;
            RxBus.getInstance().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells subscribers which position and unit was clicked; the reload itself is started by the
     * calling listener.
     */
    protected void sendAdClickedEvent(String ad_unit) {
        try {
            AdClickedMsgEventBus event = new AdClickedMsgEventBus();
            event.pos = AD_POS;
            event.unit = ad_unit;
            RxBus.getInstance().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
