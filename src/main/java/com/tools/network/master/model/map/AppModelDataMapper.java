/*
 * Turns AppEntry objects into AppModel objects. Each display name comes from AppNameCache first;
 * only on a miss is the label loaded from the PackageManager and then stored in the cache. The two
 * Function fields wrap the single and the collection overloads so they can be handed straight to
 * RxJava operators such as map.
 */
package com.tools.network.master.model.map;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tools.network.master.App;
import com.tools.network.master.apps.AppEntry;
import com.tools.network.master.model.AppModel;
import com.tools.network.master.util.AppNameCache;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AppModelDataMapper {
    public final Function<AppEntry, AppModel> transformFunction;
    public final Function<Collection<AppEntry>, List<AppModel>> listTransformFunction;

    private final PackageManager packageManager;
    private final AppNameCache appNameCache;

    @Inject
    AppModelDataMapper(App app, AppNameCache appNameCache) {
        // Both fields use this::transform; the target Function type decides which overload each
        // one binds to.
        transformFunction = this::transform;
        listTransformFunction = this::transform;

        this.appNameCache = appNameCache;
        packageManager = app.getPackageManager();
    }

    public final AppModel transform(AppEntry appEntry) {
        String appName = appNameCache.getAppName(appEntry.getPackageName());
        // A null or empty cached name counts as a miss, so the PackageManager label lookup happens
        // only until a name is cached for that package.
        if (TextUtils.isEmpty(appName)) {
            appName = appEntry.getAppInfo().loadLabel(packageManager).toString();
            appNameCache.putAppName(appEntry.getPackageName(), appName);
        }
        AppModel model = new AppModel(appEntry.getPackageName(), appName);
        model.setApplicationInfo(appEntry.getAppInfo());
        return model;
    }

    public final List<AppModel> transform(Collection<AppEntry> apps) {
        // Keeps the collection's iteration order; an empty collection yields an empty list.
        List<AppModel> result = new ArrayList<>();
        for (AppEntry appEntry : apps) {
            AppModel model = transform(appEntry);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }
}
