/*
 * Wires an injector for GoTestSpeedFragment by hand: a subcomponent extending AndroidInjector,
 * plus a Binds method that puts its builder into the fragment-injector map.
 */
package com.tools.network.master.di.module;

import android.support.v4.app.Fragment;

import com.tools.network.master.ui.testspeed.GoTestSpeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent.class)
public abstract class GoTestSpeedFragmentModule {

    @Subcomponent
    public interface GoTestSpeedFragmentSubcomponent extends AndroidInjector<GoTestSpeedFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GoTestSpeedFragment> {
        }
    }

    private GoTestSpeedFragmentModule() {
    }

    /**
     * The key must be the fragment's exact runtime class. The dispatcher looks up the builder by
     * that class and builds a new subcomponent for each injection.
     */
    @Binds
    @IntoMap
    @FragmentKey(GoTestSpeedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindGoTestSpeedFragmentInjectorBuilder(
            GoTestSpeedFragmentSubcomponent.Builder builder);
}
