/*
 * Supplies FirebaseRemoteConfig without inputs by calling AppModule.provideRemoteConfig and
 * rejecting a null result.
 */
package com.tools.network.master.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private final AppModule module;

    public RemoteConfigFactory(AppModule module) {
    this.module = module;
  }

    @Override
  public FirebaseRemoteConfig get() {
    return getRemoteConfig();
  }

    public FirebaseRemoteConfig getRemoteConfig() {
    // Every call reapplies the settings and defaults to the instance from getInstance, so repeated
    // calls return that same object, configured again.
    return Preconditions.checkNotNull(module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static RemoteConfigFactory create(AppModule module) {
    return new RemoteConfigFactory(module);
  }

    public static FirebaseRemoteConfig provideRemoteConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
