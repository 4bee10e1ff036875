/*
 * Sets up the app process, but only when it runs as the main process, meaning its pid matches a
 * running process named after the application id. In that case it stores a static instance and a
 * private SharedPreferences file, then runs Firebase, Dagger injection, crash reporting,
 * analytics, ads and logger setup in that order. Dagger fills the two dispatching injectors, which
 * activityInjector and serviceInjector hand to activities and services. Other processes skip all
 * of this, so getInstance, getPrefs and both injectors stay null there.
 */
package com.tools.network.master;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.tools.network.master.di.AppInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import javax.inject.Inject;

public class App extends MultiDexApplication implements HasActivityInjector, HasServiceInjector {
    /**
     * Written by AppMembersInjector, which sits in the same package and assigns it directly, so
     * this field and serviceInjector must not become private.
     */
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;
    private static App instance;
    /**
     * Opened in onCreate under the name getPackageName() plus "_shared_data". AppPrefs reads it
     * through getPrefs, so it is null before onCreate and in any non-main process.
     */
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess()) {
            // Set before any SDK or injection setup, so getInstance and getPrefs are non-null for
            // every later step of onCreate.
            instance = this;
            prefs = getSharedPreferences(getPackageName() + "_shared_data", MODE_PRIVATE);
            FirebaseApp.initializeApp(this);
            // Fills activityInjector and serviceInjector; until this runs, both accessor methods
            // below return null.
            AppInjector.inject(this);
            initCrashReporting();
            initAnalytics();
            initAds();
            initLogger();
        }
    }

    public static App getInstance() {
        return instance;
    }

    private void initLogger() {
        // With zero method lines and thread info off, each log entry shows only the message under
        // the fixed tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("My custom tag")
                .build();
        // The registered adapter reports no message as loggable.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return false;
            }
        });
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
    }

    private void initAnalytics() {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, AppConstants.FLURRY_API_KEY);
    }

    private void initAds() {
        // Any exception from ad setup is printed and dropped, so a failure here does not stop
        // onCreate before initLogger runs.
        try {
            MobileAds.initialize(this, AppConstants.ADMOB_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMainProcess() {
        // Returns true only if some running process has both this pid and a name exactly equal to
        // the application id. A process of the same app whose name adds a suffix after the id has
        // a different name, so it yields false.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String mainProcess = BuildConfig.APPLICATION_ID;
        int myPid = android.os.Process.myPid();
        // A null process list makes the for-each throw inside this try; that is caught, and the
        // method falls through to false.
        try {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == myPid && mainProcess.equals(process.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dagger's activity dispatcher, or null when injection has not run in this process.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
}
