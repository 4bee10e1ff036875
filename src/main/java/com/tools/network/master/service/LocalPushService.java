/*
 * Service that listens for connectivity broadcasts and posts a reminder notification when the
 * device is online and enough hours have passed since the stored last-active time. Dagger injects
 * SpeedTestConfig in onCreate before the receiver is registered, so shouldNotify can read the
 * configured interval. Each notification also stamps a new last-active time, so the next one waits
 * a full interval. onDestroy unregisters the receiver, and start launches the service.
 */
package com.tools.network.master.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.tools.network.master.AppPrefs;
import com.tools.network.master.R;
import com.tools.network.master.br.NotificationCancelledReceiver;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.util.NetworkUtils;

import dagger.android.AndroidInjection;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LocalPushService extends Service {
    /**
     * Used both to create the channel and in the builder, so on Android 8.0+ the notification
     * lands in the channel created here.
     */
    private static final String CHANNEL_ID = "Speed Test";

    @Inject
    SpeedTestConfig settings;

    private BroadcastReceiver connectivityReceiver;
    private IntentFilter intentFilter;

    @Override
    public void onCreate() {
        // Injection comes before registration, so settings is already set when the first broadcast
        // reaches shouldNotify.
        AndroidInjection.inject(this);
        super.onCreate();
        registerConnectivityReceiver();
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isOnline(context)) {
                    // Only a connectivity broadcast received while online counts; a change that
                    // leaves the device offline posts nothing.
                    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        if (shouldNotify()) {
                            // The time is stamped before posting, which restarts the interval, so
                            // later connectivity changes inside the threshold post nothing.
                            AppPrefs.touchLastActiveTime();
                            showNotification();
                        }
                    }
                }
            }
        };

        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private void showNotification() {
        // Notification channels exist only from Android 8.0 (API 26); older versions rely on the
        // builder settings alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "Test Speed", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        //Intent that opens activity
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("ACTION_FROM_NOTIFICATION");
        // Tapping the notification opens MainActivity, with a custom action that tells this launch
        // apart from a normal start.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Intent that is called when notification is dismissed
        Intent cancelledIntent = new Intent(this, NotificationCancelledReceiver.class);
        cancelledIntent.setAction("NOTIFICATION_CANCEL");
        // Dismissing the notification sends a broadcast to NotificationCancelledReceiver.
        PendingIntent cancelledPendingIntent = PendingIntent.getBroadcast(
                this, 0, cancelledIntent, 0
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_desc))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDeleteIntent(cancelledPendingIntent)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means a new notification replaces one still on screen instead of
        // stacking.
        notificationManager.notify(1, builder.build());

    }

    /**
     * True once at least the configured number of hours has passed since the last active time.
     * With a setting of 24 and a stamp 25 hours old, 90,000,000 ms have elapsed against a
     * threshold of 86,400,000 ms, so it notifies.
     */
    private boolean shouldNotify() {
        long lastActiveTime = AppPrefs.getLastActiveTime();
        long threshold = TimeUnit.HOURS.toMillis( settings.getPushNotificationTime() );
        return System.currentTimeMillis() - lastActiveTime >= threshold;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service runs through startService, as called in
        // start.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the failure is logged and ignored.
            unregisterReceiver( connectivityReceiver );
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void start(Context context){
        Intent intent = new Intent(context, LocalPushService.class);
        context.startService(intent);
    }

}
