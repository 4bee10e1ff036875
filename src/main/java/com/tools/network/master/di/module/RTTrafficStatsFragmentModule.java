/*
 * Declares the injector subcomponent for RTTrafficStatsFragment and binds its builder into the
 * support-fragment injector map under that class. FragmentBindingModule registers the same
 * fragment through ContributesAndroidInjector.
 */
package com.tools.network.master.di.module;

import android.support.v4.app.Fragment;

import com.tools.network.master.ui.statistics.RTTrafficStatsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent.class)
public abstract class RTTrafficStatsFragmentModule {

    @Subcomponent
    public interface RTTrafficStatsFragmentSubcomponent extends AndroidInjector<RTTrafficStatsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RTTrafficStatsFragment> {
        }
    }

    private RTTrafficStatsFragmentModule() {
    }

    /**
     * The support-package FragmentKey puts this entry in the map for android.support.v4 fragments,
     * so the fragment is reached through the support-fragment dispatcher.
     */
    @Binds
    @IntoMap
    @FragmentKey(RTTrafficStatsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindRTTrafficStatsFragmentInjectorBuilder(
            RTTrafficStatsFragmentSubcomponent.Builder builder);
}
