/*
 * Drives the interstitial and native-result ad managers directly and checks what they log to the
 * recorded analytics events and post on the RxBus. It also covers the 'remove ad' preference and a
 * NativeResult view reattached to a live main activity. `logged` both filters and clears the
 * shared event list, so each assertion sees only what happened since the previous check. Timing
 * rules are exercised by backdating the timestamps the managers keep in the app preferences,
 * instead of waiting.
 */
package com.tools.network.master.ad;

import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.tools.network.master.App;
import com.tools.network.master.AppConstants;
import com.tools.network.master.Host;
import com.tools.network.master.ad.manager.InterstitialAdManager;
import com.tools.network.master.ad.manager.NativeResultAdManager;
import com.tools.network.master.ad.model.AdLoadedMsgEventBus;
import com.tools.network.master.ad.view.NativeResult;
import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.rx.bus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    @Before
    public void clearEvents() {
        FlurryAgent.EVENTS.clear();
    }

    /** The values logged for a key of the position's ad event, in order, and clears the log. */
    private static List<String> logged(String pos, String key) {
        List<String> values = new ArrayList<>();
        // Only events named pos + "_ev" count, and only their value for `key`; for example, the
        // "show_case" values of "pos_interstitial_ev".
        for (FlurryAgent.Event e : FlurryAgent.EVENTS) {
            if (e.name.equals(pos + "_ev") && e.params.containsKey(key)) values.add(e.params.get(key));
        }
        FlurryAgent.EVENTS.clear();
        return values;
    }

    @Test
    public void interstitialShowsThenWaitsFiveMinutesBeforeTheNext() throws Exception {
        InterstitialAdManager ads = InterstitialAdManager.instance();
        ads.requestInterstitialAd();
        Host.run(0.2);
        // The first show after a load is logged as "show_fb".
        ads.showInterstitialAd();
        assertEquals(List.of("show_fb"), logged("pos_interstitial", "show_case"));

        ads.requestInterstitialAd();
        Host.run(0.2);
        // A second show within the minimum interval is refused and logged as "time_limited".
        ads.showInterstitialAd();
        assertEquals(List.of("time_limited"), logged("pos_interstitial", "show_case"));

        // Backdating the last shown time by the minimum interval plus one second makes the next
        // show allowed again. No new request comes first, so the ad loaded by the second request
        // is the one shown.
        App.getPrefs().edit().putLong(InterstitialAdManager.KEY_LAST_ALERT_AD_TIME,
                System.currentTimeMillis() - InterstitialAdManager.MIN_ALERT_AD_INTERVAL - 1000).commit();
        ads.showInterstitialAd();
        assertEquals(List.of("show_fb"), logged("pos_interstitial", "show_case"));
    }

    @Test
    public void nativeResultAdIsFetchedThenServedFromCacheForAMinute() throws Exception {
        List<AdLoadedMsgEventBus> loaded = new ArrayList<>();
        Disposable bus = RxBus.getInstance().toObservable(AdLoadedMsgEventBus.class).subscribe(loaded::add);
        NativeResultAdManager ads = NativeResultAdManager.instance();

        ads.fetchAd();
        Host.run(0.2);
        // A first fetch logs a request and then a load for the unit_result_fb unit.
        assertEquals(List.of("request", "load"), logged("pos_result", "unit_result_fb"));
        // Both messages of the first fetch are for pos_result with type 1.
        assertEquals(2, loaded.size());
        assertTrue(loaded.stream().allMatch(e -> e.pos.equals("pos_result") && e.type == 1));

        ads.fetchAd();
        Host.run(0.2);
        // Within the minute nothing new is requested: the bus gets a third message with type 2
        // from unit_result_fb, meaning the ad came from the cache.
        assertEquals(List.of(), logged("pos_result", "unit_result_fb"));
        assertEquals("unit_result_fb", loaded.get(2).unit);
        assertEquals(2, loaded.get(2).type);

        // Sixty-one seconds back puts both units' last fetch times past the one-minute cache, so
        // the next fetch requests again.
        long minuteAgo = System.currentTimeMillis() - 61_000;
        App.getPrefs().edit().putLong("last_get_ad_time_unit_result_fb", minuteAgo)
                .putLong("last_get_ad_time_unit_result_am", minuteAgo).commit();
        ads.fetchAd();
        Host.run(0.2);
        assertEquals(List.of("request", "load"), logged("pos_result", "unit_result_fb"));
        // Disposing stops this subscription from collecting messages in later tests.
        bus.dispose();
    }

    @Test
    public void nativeResultViewShowsTheAdAfterItWasDetachedAndAttachedAgain() throws Exception {
        Host.startServer();
        MainActivity main = Host.launchMain();
        Host.run(0.5);
        ViewGroup content = main.findViewById(android.R.id.content);
        NativeResult view = new NativeResult(main, null);
        content.addView(view);
        // Detaching and attaching again before fetching is the case under test: the view must
        // still listen for the ad after the second attach.
        content.removeView(view);
        content.addView(view);
        view.fetchAd();
        Host.run(1);
        assertTrue(view.getChildCount() > 0);
        content.removeView(view); // no longer listens to the ad events of later tests
    }

    @Test
    public void removeAdFlagSkipsEveryRequestAndShow() throws Exception {
        App.getPrefs().edit().putBoolean(AppConstants.KEY_REMOVE_AD, true).commit();
        InterstitialAdManager.instance().requestInterstitialAd();
        NativeResultAdManager.instance().requestForceAd();
        NativeResultAdManager.instance().requestAd();
        NativeResultAdManager.instance().fetchAd();
        Host.run(0.2);
        InterstitialAdManager.instance().showInterstitialAd();
        // With the flag set, no event anywhere carries the value "request", so none of the four
        // calls asked for an ad.
        assertFalse(FlurryAgent.EVENTS.stream().anyMatch(e -> e.params.containsValue("request")));
        assertEquals(List.of("ad_removed"), logged("pos_interstitial", "show_case"));
    }
}
