/*
 * Exercises RTTrafficStatsFragment on page 2 of MainActivity. With usage access denied it shows
 * only the permission button. Once access is granted and the settings result comes back, it lists
 * apps, shows per-second device totals and the Wi-Fi name. Usage access and the active network are
 * set on Robolectric's shadow services before launch, so the fragment sees them from its first
 * check. Traffic comes from downloads off the local server on background threads, and Host.until
 * runs the app until the shown speeds reflect them.
 */
package com.tools.network.master.ui.statistics;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.network.master.Host;
import com.tools.network.master.R;
import com.tools.network.master.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RTTrafficStatsFragmentTest {

    /**
     * Sets the usage-stats op mode for this app's uid and package in the shadow AppOpsManager. In
     * this test, MODE_IGNORED shows the permission button and MODE_ALLOWED shows the app list.
     */
    private static void usageAccess(Application app, int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The download speed shown on the app's own row. */
    private static String appRowRx(RecyclerView apps, String appName) {
        // Only rows the RecyclerView has currently laid out as children are searched.
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            if (text(row, R.id.tv_app_name).equals(appName)) return text(row, R.id.tv_rx_speed);
        }
        // The fallback still ends in " 0 B/s", so a missing row reads as no traffic and the wait
        // below keeps polling instead of failing.
        return "(no row for " + appName + ") 0 B/s";
    }

    /** Device traffic: bytes the replacement server sends, which Host.run feeds to the counters. */
    private static void download(int size) {
        // The read runs on its own thread while the test thread keeps calling Host.until. An
        // exception is rethrown on that thread only, so it does not fail the test by itself.
        new Thread(() -> {
            try (InputStream in = new URL("http://www.speedtest.cn/download?size=" + size).openStream()) {
                while (in.read(new byte[65536]) != -1) ;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    @Test
    public void asksForUsageAccessThenShowsTotalsPerSecondAppsAndWifiName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        usageAccess(app, AppOpsManager.MODE_IGNORED);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The SSID is given in quotes, as Android reports it; the assertion later only checks that
        // the shown name contains HomeNet.
        shadowOf(wifi).setExtraInfo("\"HomeNet\"");
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Host.startServer();
        MainActivity main = Host.launchMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        Host.run(0.3);
        // Keeps the last RTTrafficStatsFragment among the activity's fragments. If none is
        // attached, stats stays null and the next line throws a NullPointerException.
        Fragment stats = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RTTrafficStatsFragment) stats = f;
        }
        View page = stats.getView();
        View button = page.findViewById(R.id.btn_permission_request);
        RecyclerView apps = page.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, apps.getVisibility());

        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());
        usageAccess(app, AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result is delivered, so the fragment's check on the
        // activity result sees MODE_ALLOWED.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        download(1024); // the first reading of the device counters is only a baseline
        Host.until(() -> apps.getChildCount() > 0 && text(page, R.id.tv_tx_speed).startsWith("↑ "));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());
        assertTrue(apps.getChildCount() > 0);
        assertTrue(text(page, R.id.tv_wifi_name).contains("HomeNet"));

        // 16777216 is 16 × 1048576 bytes, enough for the download rate to reach MB/s while the
        // upload stays below it.
        download(16777216); // over a second at the replacement server's link rate
        Host.until(() -> text(page, R.id.tv_rx_speed).endsWith("MB/s"));
        String down = text(page, R.id.tv_rx_speed), up = text(page, R.id.tv_tx_speed);
        assertTrue(down, down.startsWith("↓ ") && down.endsWith("MB/s"));
        assertTrue(up, up.startsWith("↑ ") && !up.endsWith("MB/s"));
        String appName = app.getString(R.string.app_name);
        // The app's own row is waited on separately, since it can still read 0 B/s after the
        // totals have updated.
        Host.until(() -> !appRowRx(apps, appName).endsWith(" 0 B/s"));
        assertTrue(appRowRx(apps, appName), appRowRx(apps, appName).endsWith("MB/s"));
    }
}
