package com.tools.network.master.di.module;

import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.concurrent.impl.MainSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SchedulerProvider by passing the MainSchedulerProvider from its provider through
 * AppModule.provideDeviceInfo, which returns it unchanged.
 */
public final class DeviceInfoFactory implements Factory<SchedulerProvider> {
    private final AppModule module;

    private final Provider<MainSchedulerProvider> deviceInfoProvider;

    public DeviceInfoFactory(AppModule module, Provider<MainSchedulerProvider> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

    @Override
  public SchedulerProvider get() {
    return getDeviceInfo();
  }

    public SchedulerProvider getDeviceInfo() {
    // A null from the module throws NullPointerException here instead of reaching dependents.
    return Preconditions.checkNotNull(module.provideDeviceInfo(deviceInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static DeviceInfoFactory create(AppModule module,
      Provider<MainSchedulerProvider> deviceInfoProvider) {
    return new DeviceInfoFactory(module, deviceInfoProvider);
  }

    /**
     * This static form is for callers already holding a MainSchedulerProvider.
     */
    public static SchedulerProvider provideDeviceInfo(AppModule instance, MainSchedulerProvider deviceInfo) {
    return Preconditions.checkNotNull(instance.provideDeviceInfo(deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
