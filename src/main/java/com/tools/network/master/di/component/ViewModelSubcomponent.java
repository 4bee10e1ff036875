/*
 * Lists the four view models the child injector can construct, each method returning a newly
 * assembled instance. It carries no scope annotation, and its builder takes no arguments, so
 * build() needs no seeded instance.
 */
package com.tools.network.master.di.component;

import com.tools.network.master.ui.main.HomeViewModel;
import com.tools.network.master.ui.statistics.RTTrafficStatsViewModel;
import com.tools.network.master.ui.testrecord.TestRecordViewModel;
import com.tools.network.master.ui.testspeed.TestSpeedViewModel;

import dagger.Subcomponent;

/**
 * 定义所有ViewModel的依赖注入配置.
 */
@Subcomponent
public interface ViewModelSubcomponent {

    TestSpeedViewModel testSpeedViewModel();

    RTTrafficStatsViewModel rtTrafficStatsViewModel();

    HomeViewModel homeViewModel();

    TestRecordViewModel testRecordViewModel();

    @Subcomponent.Builder
    interface ViewModelSubcomponentBuilder {

        ViewModelSubcomponent build();
    }
}
