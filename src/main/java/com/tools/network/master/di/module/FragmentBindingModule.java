/*
 * Registers injector subcomponents for five fragments: the two speed-test screens, real-time
 * traffic stats, and the record list and detail. Activity injectors install it as a module, so
 * these fragment injectors sit under that activity and can use its bindings as well as the
 * application's.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.ui.statistics.RTTrafficStatsFragment;
import com.tools.network.master.ui.testrecord.TestRecordDetailFragment;
import com.tools.network.master.ui.testrecord.TestRecordListFragment;
import com.tools.network.master.ui.testspeed.GoTestSpeedFragment;
import com.tools.network.master.ui.testspeed.TestSpeedFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * 这是一种样板
 * <p>
 * 我们想要Dagger.Android为TestSpeedFragment生成一个subcomponent
 * TestSpeedFragment是android.support.v4.app.Fragment的子类, 因此我们必须将其添加到DispatchingAndroidInjector<Fragment>
 * 这样我们可以在Application注入方法中调
 */
@Module
public abstract class FragmentBindingModule {

    /**
     * TestSpeedFragment is also registered in TestSpeedFragmentBindingModule, which
     * TestSpeedActivity installs, so it can be injected under either activity.
     */
    @ContributesAndroidInjector
    public abstract TestSpeedFragment testSpeedFragmentInjector();

    @ContributesAndroidInjector
    public abstract GoTestSpeedFragment goTestSpeedFragmentInjector();

    @ContributesAndroidInjector
    public abstract RTTrafficStatsFragment rtTrafficStatsFragmentInjector();

    @ContributesAndroidInjector
    public abstract TestRecordListFragment testRecordListFragmentInjector();

    @ContributesAndroidInjector
    public abstract TestRecordDetailFragment testRecordDetailFragmentInjector();
}
