/*
 * Checks the local push service end to end. Launching the main activity starts LocalPushService,
 * which is then created and started by hand. Connectivity broadcasts are sent with a backdated
 * last-active time to cross the inactivity threshold. The posted notification's content intent
 * must open a fresh MainActivity and its delete intent must log a cancel, both reported through
 * the recorded analytics events.
 */
package com.tools.network.master.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.flurry.android.FlurryAgent;
import com.tools.network.master.App;
import com.tools.network.master.AppConstants;
import com.tools.network.master.Host;
import com.tools.network.master.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPushServiceTest {

    private static void connectivityChangeAfter(long idleHours) throws Exception {
        // Backdates the last active time by `idleHours`; the broadcast then makes the service
        // decide whether to notify, given 0.2 seconds to do so.
        App.getPrefs().edit().putLong(AppConstants.KEY_LAST_ACTIVE_TIME,
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(idleHours)).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.run(0.2);
    }

    private static boolean logged(String answer) {
        // Matches the event "本地推送" whose "是否打开" parameter equals `answer`; the test looks for "打开"
        // after opening and "取消" after dismissing.
        return FlurryAgent.EVENTS.stream().anyMatch(e -> e.name.equals("本地推送") && answer.equals(e.params.get("是否打开")));
    }

    @Test
    public void notifiesAfterTheInactivityHoursAndItsIntentsOpenAndReportCancel() throws Exception {
        Host.startServer();
        MainActivity main = Host.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        // The first started service must be LocalPushService; it is started with start id 1 so it
        // can receive the broadcasts below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocalPushService.class, started).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(App.NOTIFICATION_SERVICE));

        connectivityChangeAfter(23);
        // 23 idle hours post nothing and 25 post one notification, so the threshold lies between
        // them.
        assertEquals(0, notifications.size());
        connectivityChangeAfter(25);
        assertEquals(1, notifications.size());

        // Clearing here keeps events from the launch out of the checks below.
        FlurryAgent.EVENTS.clear();
        Notification notification = notifications.getAllNotifications().get(0);
        notification.contentIntent.send();
        Activity opened = Host.follow(main);
        // Following the content intent must give a new MainActivity with the notification action,
        // not reuse the existing one.
        assertTrue(opened != main && opened instanceof MainActivity);
        assertEquals(MainActivity.ACTION_FROM_NOTIFICATION_KEY, opened.getIntent().getAction());
        assertTrue(logged("打开"));

        notification.deleteIntent.send();
        Host.run(0.2);
        assertTrue(logged("取消"));
    }
}
