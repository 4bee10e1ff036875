/*
 * Declares an injector subcomponent for each of the two activities through Dagger's
 * ContributesAndroidInjector, so the Android injection dispatcher can inject them. Each
 * subcomponent installs the fragment binding module named for it.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.ui.testspeed.TestSpeedActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * 这是一种样板
 * <p>
 * 我们想要Dagger.Android为MainActivity生成一个subcomponent
 * MainActivity是android.app.Activity的子类, 因此我们必须将其添加到DispatchingAndroidInjector<Activity>
 * 这样我们可以在Application注入方法中调
 */
@Module
public interface ActivityBindingModule {

    /**
     * 使用FragmentBindingModule注册injector to MainActivity
     * 我们也会注册子类的injector (FragmentBindingModule)
     * 这使得Fragment的生成简便而不需要注册Application module.
     */
    @ContributesAndroidInjector(modules = FragmentBindingModule.class)
    MainActivity mainActivityInjector();

    /**
     * TestSpeedActivity installs the narrower fragment module, which registers only
     * TestSpeedFragment, instead of the five-fragment module used by MainActivity.
     */
    @ContributesAndroidInjector(modules = TestSpeedFragmentBindingModule.class)
    TestSpeedActivity testSpeedActivityInjector();
}
