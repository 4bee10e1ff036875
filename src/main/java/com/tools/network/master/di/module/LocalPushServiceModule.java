/*
 * Declares the injector subcomponent for LocalPushService by hand and binds its builder into the
 * Service-keyed injector map. This is the same wiring that ContributesAndroidInjector expresses in
 * LocalPushServiceBindingModule.
 */
package com.tools.network.master.di.module;

import android.app.Service;

import com.tools.network.master.service.LocalPushService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LocalPushServiceModule.LocalPushServiceSubcomponent.class)
public abstract class LocalPushServiceModule {

    @Subcomponent
    public interface LocalPushServiceSubcomponent extends AndroidInjector<LocalPushService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LocalPushService> {
        }
    }

    private LocalPushServiceModule() {
    }

    /**
     * ServiceKey files the entry in the map for android.app.Service subclasses. The key class must
     * match the service's runtime class for the lookup to succeed.
     */
    @Binds
    @IntoMap
    @ServiceKey(LocalPushService.class)
    abstract AndroidInjector.Factory<? extends Service> bindLocalPushServiceInjectorBuilder(LocalPushServiceSubcomponent.Builder builder);
}
