/*
 * Emits one AppEntry for each installed package that has a launcher activity, then completes, all
 * synchronously on the subscribing thread. It asks the package manager for launcher activities,
 * reduces the results to distinct package names, and looks up each package's ApplicationInfo with
 * meta-data. A package whose lookup throws is logged and skipped, and the stream goes on.
 */
package com.tools.network.master.rx.observable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tools.network.master.apps.AppEntry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppObservable extends Observable<AppEntry> {
    private final PackageManager packageManager;

    public InstalledAppObservable(Context context) {
        packageManager = context.getPackageManager();
    }

    @Override
    protected void subscribeActual(Observer<? super AppEntry> observer) {
        // Each subscription has its own disposable; the loop below checks whether it was disposed.
        final MainThreadDisposable subscription = new MainThreadDisposable () {
            @Override
            protected void onDispose() {
            }
        };
        // Sent before any work, as the Observer contract requires; once it is disposed, emission
        // stops before the next package.
        observer.onSubscribe(subscription);

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> launchableApps = packageManager.queryIntentActivities(intent, 0);

        List<String> launchableAppPackageNames = new ArrayList<>();

        // Several launcher activities can belong to one package, so the contains check keeps each
        // name once, in first-seen order; two activities of one app give one entry.
        for (ResolveInfo launchableAppInfo : launchableApps) {
            if (launchableAppInfo.activityInfo.packageName != null && !launchableAppPackageNames.contains(launchableAppInfo.activityInfo.packageName)) {
                launchableAppPackageNames.add(launchableAppInfo.activityInfo.packageName);
            }
        }

        for (String packageName : launchableAppPackageNames) {
            if (subscription.isDisposed()) return;

            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                observer.onNext(new AppEntry(packageName, ai));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        observer.onComplete();
    }
}
