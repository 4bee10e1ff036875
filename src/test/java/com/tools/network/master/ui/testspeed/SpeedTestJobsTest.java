/*
 * Runs the full speed test through MainActivity against the local server and checks what follows.
 * On a first result that means the shown rates, a single saved record and the rate-me panel. Later
 * results show a native ad, and retesting shows an interstitial. The file also covers
 * TestSpeedActivity's toolbar screen and the failure dialog when the server stops mid-upload. Each
 * test starts the server first. runSpeedTest launches the app, taps Go and polls until the result
 * panel's btn_go shows. The shown and text helpers read views through the main field, which each
 * test sets first.
 */
package com.tools.network.master.ui.testspeed;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.tools.network.master.AppPrefs;
import com.tools.network.master.BuildConfig;
import com.tools.network.master.Host;
import com.tools.network.master.R;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.ui.testrecord.TestRecordListFragment;
import com.tools.network.master.ui.testrecord.TestRecordViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import localserver.LocalServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The speed test, what follows a result, and TestSpeedActivity, driven like a user. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobsTest {
    /**
     * Each test sets this before using the helpers. text throws a NullPointerException if it is
     * still null, and so does shown.
     */
    private MainActivity main;

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void speedTestShowsResultSavesOneRecordAndOffersRateFirst() throws Exception {
        runSpeedTest();
        // Both in Mbit/s (bits per second / 1024²), near the replacement server's link rates.
        assertEquals(100_000_000 / 1024f / 1024f, Float.parseFloat(text(R.id.tv_rx_speed)), 30f);
        assertEquals(20_000_000 / 1024f / 1024f, Float.parseFloat(text(R.id.tv_tx_speed)), 6f);
        List<TestRecordModel> records = records();
        assertEquals(1, records.size());
        TestRecordModel record = records.get(0);
        // The record's bytes value divided by 1024² and printed with two decimals in the default
        // locale must equal the shown text exactly.
        assertEquals(String.format(Locale.getDefault(), "%.2f", record.downloadSpeed / 1024f / 1024f), text(R.id.tv_rx_speed));
        assertEquals(String.format(Locale.getDefault(), "%.2f", record.uploadSpeed / 1024f / 1024f), text(R.id.tv_tx_speed));
        assertTrue(record.pingValue > 0);
        assertEquals(0f, record.pingLoss, 0f);

        // On a first result, rate-me shows and no native ad view has been added to nativeResult.
        assertTrue(shown(R.id.ly_rate_me));
        assertFalse(shown(R.id.ly_inner_ad));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.nativeResult)).getChildCount());
        main.findViewById(R.id.ly_rate_me).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());
    }

    @Test
    public void laterResultShowsNativeAdAndRetestShowsInterstitial() throws Exception {
        // After markRateShown this run counts as a later result, so the native ad takes the place
        // of rate-me.
        AppPrefs.markRateShown(); // as the first completed test leaves it
        runSpeedTest();
        assertTrue(shown(R.id.nativeResult));
        assertTrue(((ViewGroup) main.findViewById(R.id.nativeResult)).getChildCount() > 0);
        assertFalse(shown(R.id.ly_rate_me));
        main.findViewById(R.id.ly_inner_ad).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // EVENTS keeps everything logged during the test, so only events after this index are
        // searched.
        int before = FlurryAgent.EVENTS.size();
        main.findViewById(R.id.btn_close).performClick();
        Host.run(1);
        assertTrue(shown(R.id.go_btn));
        List<FlurryAgent.Event> events = new ArrayList<>(FlurryAgent.EVENTS);
        // The show_case value only has to start with "show_", so any shown interstitial variant
        // passes.
        assertTrue(events.subList(before, events.size()).stream().anyMatch(e ->
                e.name.equals("pos_interstitial_ev") && String.valueOf(e.params.get("show_case")).startsWith("show_")));
    }

    @Test
    public void testSpeedActivityRunsTheTestUnderItsToolbar() throws Exception {
        main = Host.launchMain();
        TestSpeedActivity.start(main);
        Activity screen = Host.follow(main);
        assertTrue(screen instanceof TestSpeedActivity);
        TestSpeedActivity activity = (TestSpeedActivity) screen;
        assertTrue(activity.getToolbar().isShown());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TestSpeedFragment);
        // Polls up to 20 times, half a step each, until the dashboard shows.
        for (int i = 0; i < 20 && !activity.findViewById(R.id.dashboard).isShown(); i++) Host.run(0.5);
        assertTrue(activity.findViewById(R.id.dashboard).isShown());
    }

    @Test
    public void uploadThatFailsAfterItStartedShowsTheFailureDialog() throws Exception {
        // Slows the upload so it is still running when the server stops. The property is cleared
        // in finally so later tests keep the default rate.
        System.setProperty("link.up.kbps", "4000"); // an upload of some seconds
        try {
            main = Host.launchMain();
            Host.run(1);
            main.findViewById(R.id.go_btn).performClick();
            Host.run(0.5);
            // The speed-test fragment is a child of the activity's first fragment, found under
            // TestSpeedFragment.TAG.
            TestSpeedFragment test = (TestSpeedFragment) main.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().findFragmentByTag(TestSpeedFragment.TAG);
            LiveData<Boolean> uploading = ViewModelProviders.of(test).get(TestSpeedViewModel.class).getUploadTestingLiveData();
            // Polls in small steps, up to 600, until the view model reports the upload running.
            // Stopping the server earlier would test a failure before the upload rather than after
            // it started.
            for (int i = 0; i < 600 && !Boolean.TRUE.equals(uploading.getValue()); i++) Host.run(0.05);
            assertEquals(Boolean.TRUE, uploading.getValue());
            LocalServer.stop(); // the line drops
            Host.run(1);
            Dialog failure = ShadowDialog.getLatestDialog();
            assertTrue(failure != null && failure.isShowing());
            assertEquals(main.getString(R.string.connection_failed),
                    ((TextView) failure.findViewById(android.R.id.message)).getText().toString());
        } finally {
            System.clearProperty("link.up.kbps");
        }
    }

    /** Launches the app, taps Go and runs until the result panel's Go button shows. */
    private void runSpeedTest() throws Exception {
        main = Host.launchMain();
        Host.run(1);
        main.findViewById(R.id.go_btn).performClick();
        // At most 120 steps. If the panel never shows, the assertion fails with the message
        // "result panel".
        for (int i = 0; i < 120 && !shown(R.id.btn_go); i++) Host.run(0.5);
        assertTrue("result panel", shown(R.id.btn_go));
    }

    private List<TestRecordModel> records() throws Exception {
        TestRecordListFragment list = (TestRecordListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TestRecordListFragment).findFirst().get();
        LiveData<List<TestRecordModel>> records = ViewModelProviders.of(list).get(TestRecordViewModel.class).getRecords();
        // An empty observer keeps the LiveData active so the query runs; getValue is read after
        // Host.run lets it finish.
        records.observeForever(r -> {
        });
        Host.run(1);
        return records.getValue();
    }

    private boolean shown(int id) {
        View view = main.findViewById(id);
        // A missing view counts as not shown instead of throwing.
        return view != null && view.isShown();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
