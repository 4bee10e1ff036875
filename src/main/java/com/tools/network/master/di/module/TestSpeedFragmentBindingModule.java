/*
 * Registers a single injector, for TestSpeedFragment. TestSpeedActivity installs this module so
 * its speed-test fragment can be injected.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.ui.testspeed.TestSpeedFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class TestSpeedFragmentBindingModule {

    @ContributesAndroidInjector
    public abstract TestSpeedFragment testSpeedFragmentInjector();
}
