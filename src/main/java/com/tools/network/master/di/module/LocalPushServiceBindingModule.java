/*
 * Registers an injector for LocalPushService with Dagger's Service dispatcher, so the service can
 * request its application-level dependencies.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.service.LocalPushService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * 这是一种样板
 * <p>
 * 我们想要Dagger为LocalPushService生成一个subcomponent
 * LocalPushService是android.app.Service的子类, 因此我们必须将其添加到DispatchingAndroidInjector<Service>
 * 这样我们可以在Application注入方法中调
 */
@Module
public interface LocalPushServiceBindingModule {
    @ContributesAndroidInjector
    LocalPushService localPushServiceInjector();
}
