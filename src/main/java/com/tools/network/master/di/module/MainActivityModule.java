/*
 * Hand-written injector wiring for MainActivity. Its subcomponent installs FragmentBindingModule
 * so the activity's fragments get injectors, and its builder is bound into the Activity-keyed map
 * the dispatcher reads.
 */
package com.tools.network.master.di.module;

import android.app.Activity;

import com.tools.network.master.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule.MainActivitySubcomponent.class)
public abstract class MainActivityModule {

    @Subcomponent(modules = FragmentBindingModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }

    private MainActivityModule() {
    }

    /**
     * Binds adds no code: the map entry exposes the subcomponent builder as the factory the
     * dispatcher calls with each MainActivity instance.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindMainActivityInjectorBuilder(MainActivitySubcomponent.Builder builder);
}
