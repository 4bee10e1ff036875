/*
 * inject builds the app component and injects the App, then registers lifecycle callbacks. Each
 * activity created later that offers a support fragment injector is injected during its creation.
 * That activity's fragment manager in turn injects every fragment marked Injectable just before it
 * attaches. Activities created before inject runs are never injected.
 */
package com.tools.network.master.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tools.network.master.App;
import com.tools.network.master.di.component.DaggerAppComponent;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects the app, then every activity with a fragment injector when it is created and every
 * Injectable fragment (child fragments included) before it attaches.
 */
public class AppInjector {
    private AppInjector() {
    }

    public static void inject(App app) {
        // Injects the App first, so its members are ready before any callback below can fire.
        DaggerAppComponent.builder().app(app).build().inject(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // onActivityCreated is called from within the activity's super.onCreate, so
                // injection finishes before the rest of its onCreate.
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void handleActivity(Activity activity) {
        // Activities without a support fragment injector get neither activity nor fragment
        // injection.
        if (!(activity instanceof HasSupportFragmentInjector)) {
            return;
        }
        // Such an activity must also be a FragmentActivity, because of the cast below.
        AndroidInjection.inject(activity);
        // Registered before the activity restores or adds fragments; true covers child fragments.
        ((FragmentActivity) activity).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                        if (f instanceof Injectable) {
                            // This runs before onAttach, so injected fields are usable from
                            // onAttach onward.
                            AndroidSupportInjection.inject(f);
                        }
                    }
                }, true);
    }
}
