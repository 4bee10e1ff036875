/*
 * Lets the graph ask for the SchedulerProvider interface while the concrete MainSchedulerProvider
 * comes from a separate provider, and fails fast with NullPointerException if the module method
 * yields null.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.concurrent.impl.MainSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SchedulerProvider by passing the MainSchedulerProvider from its provider through
 * AppModule.provideSchedulerProvider, which returns it unchanged.
 */
public final class DeviceInfoFactory implements Factory<SchedulerProvider> {
    /**
     * Module instance whose provideSchedulerProvider is called on every get.
     */
    private final AppModule module;

    private final Provider<MainSchedulerProvider> mainSchedulerProviderProvider;

    public DeviceInfoFactory(AppModule module, Provider<MainSchedulerProvider> mainSchedulerProviderProvider) {
    this.module = module;
    this.mainSchedulerProviderProvider = mainSchedulerProviderProvider;
  }

    @Override
  public SchedulerProvider get() {
    return getSchedulerProvider();
  }

    public SchedulerProvider getSchedulerProvider() {
    // Asks the provider on every call, so whether the same MainSchedulerProvider comes back
    // depends on that provider's scoping, not on this class.
    return Preconditions.checkNotNull(module.provideSchedulerProvider(mainSchedulerProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static DeviceInfoFactory create(AppModule module,
      Provider<MainSchedulerProvider> mainSchedulerProviderProvider) {
    return new DeviceInfoFactory(module, mainSchedulerProviderProvider);
  }

    /**
     * Static path for callers that already hold both arguments. It goes through the same module
     * method and null check, so both paths give the same result for the same input.
     */
    public static SchedulerProvider provideSchedulerProvider(AppModule instance, MainSchedulerProvider mainSchedulerProvider) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(mainSchedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
