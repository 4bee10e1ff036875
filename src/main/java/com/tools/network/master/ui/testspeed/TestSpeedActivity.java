/*
 * Hosts the speed test screen. The static start method launches it, and onPostCreate places a new
 * TestSpeedFragment through the base class's replaceFragment. It implements
 * HasSupportFragmentInjector so Dagger can inject its support fragments through the injected
 * dispatcher.
 */
package com.tools.network.master.ui.testspeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tools.network.master.ui.common.FragmentFactory;
import com.tools.network.master.ui.common.ToolbarBaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class TestSpeedActivity extends ToolbarBaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestSpeedActivity.class);
        // No extras are added, so the screen takes no input.
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onStart and state restore, so each creation of the activity, recreation
        // included, gets a fresh fragment.
        replaceFragment(FragmentFactory.newFragment(TestSpeedFragment.class));
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Support fragments that use Dagger's injection look up this dispatcher through this
        // method.
        return fragmentInjector;
    }
}
