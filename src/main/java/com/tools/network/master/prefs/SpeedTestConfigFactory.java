/*
 * The factory holds a provider, so each create() builds a new factory rather than reusing a static
 * one.
 */
package com.tools.network.master.prefs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new SpeedTestConfig over the provider's FirebaseRemoteConfig.
 */
public final class SpeedTestConfigFactory implements Factory<SpeedTestConfig> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public SpeedTestConfigFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SpeedTestConfig get() {
    // Asks the provider on every call, so the config gets whatever instance the provider supplies
    // at that moment.
    return new SpeedTestConfig(remoteConfigProvider.get());
  }

  public static SpeedTestConfigFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new SpeedTestConfigFactory(remoteConfigProvider);
  }
}
