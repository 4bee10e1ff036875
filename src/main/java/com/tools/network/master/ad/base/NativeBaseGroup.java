/*
 * Shows one native ad at a time for a single ad position, choosing between a Facebook view and an
 * AdMob view in response to bus events. Subclasses fill in the position, the unit names and the ad
 * views in init(), and they supply the loaded ads through the three getters. Construction runs
 * init() and then subscribes to loaded and clicked events. A loaded event for the Facebook unit
 * replaces the child and blocks AdMob until a clicked event for the position arrives. Each
 * displayed ad posts a show event naming its platform, and subscriptions end on detach and resume
 * on attach.
 */
package com.tools.network.master.ad.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.tools.network.master.ad.model.AdClickedMsgEventBus;
import com.tools.network.master.ad.model.AdLoadedMsgEventBus;
import com.tools.network.master.ad.model.AdShowMsgEventBus;
import com.tools.network.master.rx.SchedulerTransformers;
import com.tools.network.master.rx.bus.RxBus;
import com.tools.network.master.rx.fallback.ErrorFallbackTransformer;

import io.reactivex.disposables.CompositeDisposable;

import static com.tools.network.master.ad.data.AdConstant.AD_PLATFORM_AM;
import static com.tools.network.master.ad.data.AdConstant.AD_PLATFORM_FB;
import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_CONTENT;
import static com.tools.network.master.ad.data.AdConstant.AD_AM_TYPE_INSTALL;

/**
 * Abstract Base NativeAdGroup class
 */
public abstract class NativeBaseGroup extends FrameLayout {
    /**
     * Set by init() in subclasses and compared case-insensitively with incoming events. While
     * these stay empty no event can match, because events with an empty pos or unit are dropped
     * first.
     */
    protected String AD_POS = "";//ad position
    protected String AD_UNIT_FB = "";
    protected String AD_UNIT_AM = "";

    /**
     * Set after a Facebook ad is shown and cleared by any clicked event for this position,
     * whatever its unit. While it is set, AdMob loaded events are ignored, so a later AdMob ad
     * cannot replace the Facebook one.
     */
    protected boolean isFbShowing = false;//fb is showing, don't show admob

    //ad views
    protected NativeBaseFb fbAdView;
    /**
     * The loaded handler calls attachAd on these views directly, so a view that is still null ends
     * that event in the handler's catch block.
     */
    protected NativeBaseAm amAdView;

    /**
     * Holds both bus subscriptions so that one clear() on detach ends them together, and a later
     * attach subscribes again.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Each constructor ends in initView(), so a subclass's init() runs inside the super
     * constructor, before that subclass's own field initialisers have run.
     */
    public NativeBaseGroup(final Context context) {
        super(context);
        initView();
    }

    public NativeBaseGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NativeBaseGroup(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * init view
     */
    private void initView() {
        // init() runs before registerEvent() so AD_POS and the units exist before events arrive.
        // If init() throws, the constructor registers nothing.
        try {
            init();
            registerEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs inside the constructor and must set AD_POS, the unit names and the ad views.
     */
    protected abstract void init();

    public abstract void fetchAd();

    /**
     * Subscribes to loaded and clicked events from the shared bus, each through the error fallback
     * and scheduler transformers, and adds both to disposable. Calling it twice without a clear in
     * between would handle each event twice.
     */
    private void registerEvent() {
        disposable.add(RxBus.getInstance()
                .toObservable(AdLoadedMsgEventBus.class)
                .compose(ErrorFallbackTransformer.<AdLoadedMsgEventBus>getInstance())
                .compose(SchedulerTransformers.<AdLoadedMsgEventBus>mainTransformer())
                .subscribe(this::onMessageEvent));
        disposable.add(RxBus.getInstance()
                .toObservable(AdClickedMsgEventBus.class)
                .compose(ErrorFallbackTransformer.<AdClickedMsgEventBus>getInstance())
                .compose(SchedulerTransformers.<AdClickedMsgEventBus>mainTransformer())
                .subscribe(this::onMessageEvent));
    }

    private void unregisterEvent() {
        disposable.clear();
    }

    /**
     * An event passes only when pos matches AD_POS and unit is non-empty. The unit then picks the
     * branch, and a unit matching neither name does nothing.
     */
    public void onMessageEvent(AdLoadedMsgEventBus msgEventBus) {
        try {
            if (TextUtils.isEmpty(msgEventBus.pos)) {
                return;
            }
            if (!msgEventBus.pos.equalsIgnoreCase(AD_POS)) {//not same position, ignore
                return;
            }
            if (TextUtils.isEmpty(msgEventBus.unit)) {
                return;
            }
            if (msgEventBus.unit.equalsIgnoreCase(AD_UNIT_FB)) {//fb
                NativeAd fbNativeAd = getFbAd();
                if (fbNativeAd == null) {
                    return;
                }

                // The ad is attached before removeAllViews, so a throw from attachAd leaves the
                // current child untouched.
                fbAdView.attachAd(fbNativeAd, msgEventBus.type);

                // Removing every child before adding keeps at most one ad view in the container.
                removeAllViews();
                addView(fbAdView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                isFbShowing = true;

                sendAdShowEvent(AD_PLATFORM_FB);

            } else if (msgEventBus.unit.equalsIgnoreCase(AD_UNIT_AM)) {//admob
                if (isFbShowing) {//is showing fb, not show admob
                    return;
                }

                // As in the fb branch, with no ad of amAdType to attach the current child is kept.
                NativeAppInstallAd installAd = getAmInstallAd();
                NativeContentAd contentAd = getAmContentAd();
                // Picks the ad that matches amAdType: AD_AM_TYPE_INSTALL (1) checks the install ad
                // and AD_AM_TYPE_CONTENT (2) checks the content ad. Any other value gives null, so
                // an event with amAdType 3 returns here.
                if ((msgEventBus.amAdType == AD_AM_TYPE_INSTALL ? installAd : msgEventBus.amAdType == AD_AM_TYPE_CONTENT ? contentAd : null) == null) {
                    return;
                }

                // Both ads are passed, but only the one named by amAdType was checked, so the
                // other may be null.
                amAdView.attachAd(msgEventBus.amAdType, installAd, contentAd, msgEventBus.type);

                removeAllViews();
                addView(amAdView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                sendAdShowEvent(AD_PLATFORM_AM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isFbShowing for a click with a matching pos and any non-empty unit, including the
     * AdMob unit. It does not change the displayed view.
     */
    public void onMessageEvent(AdClickedMsgEventBus msgEventBus) {
        try {
            if (TextUtils.isEmpty(msgEventBus.pos)) {
                return;
            }
            if (!msgEventBus.pos.equalsIgnoreCase(AD_POS)) {//not same position, ignore
                return;
            }
            if (TextUtils.isEmpty(msgEventBus.unit)) {
                return;
            }
            isFbShowing = false;//ad clicked, admob may be shown again
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null from the getter that an event needs makes that loaded event leave the view unchanged.
     */
    protected abstract NativeAd getFbAd();

    protected abstract NativeAppInstallAd getAmInstallAd();

    protected abstract NativeContentAd getAmContentAd();

    /**
     * send ad show event
     */
    private void sendAdShowEvent(String platform) {
        // The show event carries this container's position and the platform tag "fb" or "am" from
        // AdConstant.
        AdShowMsgEventBus msgBus = new AdShowMsgEventBus();
        msgBus.pos = AD_POS;
        msgBus.platform = platform;
        RxBus.getInstance().post(msgBus);
    }

    /**
     * The size check stops the first attach from adding a second pair to the constructor's
     * subscriptions. It also subscribes here when init() threw and the constructor registered
     * nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again after a detach ended the subscriptions made in the constructor.
        if (disposable.size() == 0) registerEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEvent();
    }
}
