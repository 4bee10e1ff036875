/*
 * Sets LocalPushService's settings field from a provider. injectMembers takes a value from the
 * provider on each call and passes it to injectSettings, which writes the field directly.
 */
package com.tools.network.master.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.tools.network.master.prefs.SpeedTestConfig;

public final class LocalPushServiceInjector implements MembersInjector<LocalPushService> {
    private final Provider<SpeedTestConfig> settingsProvider;

    public LocalPushServiceInjector(Provider<SpeedTestConfig> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<LocalPushService> create(Provider<SpeedTestConfig> settingsProvider) {
        return new LocalPushServiceInjector(settingsProvider);
    }

    @Override
    public void injectMembers(LocalPushService instance) {
        injectSettings( instance, settingsProvider.get() );
    }

    /**
     * Works only because this class is in the service's package, since settings has
     * package-private access.
     */
    public static void injectSettings(LocalPushService instance, SpeedTestConfig settings) {
        instance.settings = settings;
    }
}
