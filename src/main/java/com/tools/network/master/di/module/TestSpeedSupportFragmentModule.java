/*
 * Same binding shape as TestSpeedFragmentModule: a separately named subcomponent for the same
 * TestSpeedFragment class, whose builder goes into the support-fragment injector map.
 */
package com.tools.network.master.di.module;

import android.support.v4.app.Fragment;

import com.tools.network.master.ui.testspeed.TestSpeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent.class)
public abstract class TestSpeedSupportFragmentModule {

    @Subcomponent
    public interface TestSpeedSupportFragmentSubcomponent extends AndroidInjector<TestSpeedFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TestSpeedFragment> {
        }
    }

    private TestSpeedSupportFragmentModule() {
    }

    /**
     * Uses the same map key, TestSpeedFragment.class, as TestSpeedFragmentModule and the
     * ContributesAndroidInjector registrations for that fragment.
     */
    @Binds
    @IntoMap
    @FragmentKey(TestSpeedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTestSpeedSupportFragmentInjectorBuilder(
            TestSpeedSupportFragmentSubcomponent.Builder builder);
}
