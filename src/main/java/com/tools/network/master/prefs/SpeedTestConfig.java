/*
 * Wraps one injected FirebaseRemoteConfig. fetchRemoteConfig pulls and activates new values, and
 * the getters read the active values by key. uploadFile sends a local file to Firebase Storage
 * under the speedtest folder.
 */
package com.tools.network.master.prefs;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Remote config values (defaults in res/xml/remote_config_defaults.xml) and the upload to storage.
 */
@Singleton
public class SpeedTestConfig {
    /**
     * These names must match the parameter names in the remote config and in the defaults file.
     */
    private static final String KEY_DOWNLOAD_LINK = "download_link";
    private static final String KEY_PING_LINK = "ping_link";
    private static final String KEY_PUSH_NOTIFICATION_TIME = "push_notification_time";

    private final FirebaseRemoteConfig remoteConfig;

    @Inject
    SpeedTestConfig(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Fetched values take effect only once activated, after a successful fetch.
     */
    public void fetchRemoteConfig() {
        // When a fetch fails, no listener runs and the values already active stay in use.
        remoteConfig.fetch().addOnSuccessListener(result -> remoteConfig.activateFetched());
    }

    public String getDownloadLink() {
        return remoteConfig.getString(KEY_DOWNLOAD_LINK);
    }

    /**
     * A host name to ping.
     */
    public String getPingLink() {
        return remoteConfig.getString(KEY_PING_LINK);
    }

    /**
     * Hours of inactivity before the local push.
     */
    public long getPushNotificationTime() {
        return remoteConfig.getLong(KEY_PUSH_NOTIFICATION_TIME);
    }

    public UploadTask uploadFile(File file) {
        // Uses the default FirebaseStorage, not an injected one. A second file with the same name
        // lands on the same path and replaces the first.
        return FirebaseStorage.getInstance().getReference()
                .child("speedtest/" + file.getName())
                .putFile(Uri.fromFile(file));
    }
}
