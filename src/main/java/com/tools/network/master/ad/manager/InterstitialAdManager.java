/*
 * Keeps one Facebook and one AdMob interstitial, both built in the constructor with listeners that
 * log each lifecycle callback under the interstitial position. requestInterstitialAd loads
 * whichever network has no loaded ad. showInterstitialAd first gates on VIP status, connectivity
 * and a five-minute interval kept in shared preferences. It then shows Facebook in preference to
 * AdMob and records the show time that the next interval check reads.
 */
package com.tools.network.master.ad.manager;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.tools.network.master.App;
import com.tools.network.master.ad.event.AdEvent;
import com.tools.network.master.ad.event.AdEvent.PosShowCase;
import com.tools.network.master.ad.event.AdEvent.UnitEventCase;
import com.tools.network.master.AppPrefs;
import com.tools.network.master.util.NetworkUtils;

import static com.tools.network.master.ad.data.AdConstant.AD_POS_INTERSTITIAL;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_INTER_AM;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_INTER_AM_ID;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_INTER_FB;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_INTER_FB_ID;

/**
 * Interstitial AD manager
 */
public class InterstitialAdManager {
    public static final String TAG = "InterstitialAdManager";
    public static final String KEY_LAST_ALERT_AD_TIME = "last_alert_ad_time";
    /**
     * 5 * 60000 = 300000 ms, which fits in an int. isJustAlertAd compares the time since the last
     * shown ad against this value.
     */
    public final static int MIN_ALERT_AD_INTERVAL = (int) (5 * DateUtils.MINUTE_IN_MILLIS);//Interstitial AD interval time

    /**
     * Both are created once in the constructor and stay null if creation throws. Every later use
     * checks for null, so the manager still runs with one network or with none.
     */
    private com.google.android.gms.ads.InterstitialAd mobInterstitialAd;
    private InterstitialAd fbInterstitialAd;

    private static InterstitialAdManager instance;

    /**
     * Creates the shared manager on the first call and returns that same object on later calls.
     */
    public static InterstitialAdManager instance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                instance = new InterstitialAdManager();
            }
        }
        return instance;
    }

    public InterstitialAdManager() {
        try {
            initAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only Resources.NotFoundException is caught here, and any other exception escapes to the
     * constructor's catch. In either case, fields not yet assigned stay null.
     */
    private void initAd() {
        try {
            fbInterstitialAd = new InterstitialAd(App.getInstance(), AD_UNIT_INTER_FB_ID);
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.CLOSE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.ERROR);
                    logUnitErrorEvent(AD_UNIT_INTER_FB, adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.LOAD);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.CLICK);
                }

                // This impression callback, not onInterstitialDisplayed below, is what logs SHOW
                // for Facebook.
                @Override
                public void onLoggingImpression(Ad ad) {
                    logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.SHOW);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });

            mobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(App.getInstance());
            mobInterstitialAd.setAdUnitId(AD_UNIT_INTER_AM_ID);
            mobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.CLOSE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.LOAD);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.CLICK);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                // For AdMob, SHOW is logged on open, because onAdImpression above logs nothing.
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.SHOW);
                }

                // Logs ERROR, then an error event whose text NetworkUtils derives from the code.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.ERROR);
                    logUnitErrorEvent(AD_UNIT_INTER_AM, NetworkUtils.getErrorMessage(errorCode));
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * request for new Interstitial Ad
     */
    public void requestInterstitialAd() {
        // Unlike showInterstitialAd, these early returns for VIP users and offline devices log
        // nothing.
        if (AppPrefs.isVip(App.getInstance())) {
            return;
        }

        if (!NetworkUtils.isOnline(App.getInstance())) {
            return;
        }

        // A network is loaded only when its ad is not already loaded, so a ready ad is not
        // replaced. REQUEST is logged after loadAd returns, so a throwing load logs nothing, and
        // each network has its own try so one failure does not stop the other.
        if (mobInterstitialAd != null && !mobInterstitialAd.isLoaded()) {
            try {
                mobInterstitialAd.loadAd(new AdRequest.Builder().build());

                logUnitEvent(AD_UNIT_INTER_AM, UnitEventCase.REQUEST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fbInterstitialAd != null && !fbInterstitialAd.isAdLoaded()) {
            try {
                fbInterstitialAd.loadAd();

                logUnitEvent(AD_UNIT_INTER_FB, UnitEventCase.REQUEST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks run in the order VIP, network, interval, and the first that fails logs its case
     * and returns. A network is tried only after all three pass.
     */
    public void showInterstitialAd() {
        if (AppPrefs.isVip(App.getInstance())) {
            logPosEvent(PosShowCase.AD_REMOVED);
            return;
        }

        if (!NetworkUtils.isOnline(App.getInstance())) {
            logPosEvent(PosShowCase.NO_NETWORK);
            return;
        }

        if (isJustAlertAd()) {
            logPosEvent(PosShowCase.TIME_LIMITED);
            return;
        }

        try {
            // Facebook wins when both are loaded. The time is saved only after a show, so NO_FILL
            // does not start the five-minute wait, and nothing here requests a replacement ad.
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
                logPosEvent(PosShowCase.SHOW_FB);
                setLastAlertAdTime();
            } else if (mobInterstitialAd != null && mobInterstitialAd.isLoaded()) {
                mobInterstitialAd.show();
                logPosEvent(PosShowCase.SHOW_AM);
                setLastAlertAdTime();
            } else {
                logPosEvent(PosShowCase.NO_FILL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no saved time, the default 0 makes the difference the whole epoch time, far above the
     * limit, so this returns false. Example: a last show at T and now T + 120000 gives 120000 <
     * 300000, so it returns true and the show is logged as TIME_LIMITED; at T + 300000 it returns
     * false.
     */
    private boolean isJustAlertAd() {
        long lastAlertAdTime = AppPrefs.prefs(App.getInstance()).getLong(KEY_LAST_ALERT_AD_TIME, 0);
        Log.e("last_alert_ad_time", ":" + lastAlertAdTime);
        long sinceLastAlertAd = System.currentTimeMillis() - lastAlertAdTime;

        if (sinceLastAlertAd < MIN_ALERT_AD_INTERVAL) {
            Log.e("AD: ", "just alert");
            return true;
        }

        return false;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the next isJustAlertAd call already sees the new time.
     */
    private void setLastAlertAdTime() {
        SharedPreferences.Editor editor = AppPrefs.editor(App.getInstance());
        editor.putLong(KEY_LAST_ALERT_AD_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * These helpers fix the position to AD_POS_INTERSTITIAL. AdEvent then appends "_ev", giving
     * the event name "pos_interstitial_ev".
     */
    private void logPosEvent(String showCase) {
        try {
            AdEvent.logPosEvent(AD_POS_INTERSTITIAL, showCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void logUnitEvent(String unit, String event) {
        try {
            AdEvent.logUnitEvent(AD_POS_INTERSTITIAL, unit, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logUnitErrorEvent(String unit, String error) {
        try {
            AdEvent.logUnitErrorEvent(AD_POS_INTERSTITIAL, unit, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
