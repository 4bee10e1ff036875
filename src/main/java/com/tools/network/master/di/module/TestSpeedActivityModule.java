/*
 * Hand-written injector wiring for TestSpeedActivity. Its subcomponent installs
 * TestSpeedFragmentBindingModule, which registers only TestSpeedFragment, and its builder is bound
 * into the Activity-keyed map.
 */
package com.tools.network.master.di.module;

import android.app.Activity;

import com.tools.network.master.ui.testspeed.TestSpeedActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestSpeedActivityModule.TestSpeedActivitySubcomponent.class)
public abstract class TestSpeedActivityModule {

    @Subcomponent(modules = TestSpeedFragmentBindingModule.class)
    public interface TestSpeedActivitySubcomponent extends AndroidInjector<TestSpeedActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TestSpeedActivity> {
        }
    }

    private TestSpeedActivityModule() {
    }

    /**
     * The dispatcher looks up this builder by TestSpeedActivity's class and builds one
     * subcomponent per activity instance injected.
     */
    @Binds
    @IntoMap
    @ActivityKey(TestSpeedActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindTestSpeedActivityInjectorBuilder(TestSpeedActivitySubcomponent.Builder builder);
}
