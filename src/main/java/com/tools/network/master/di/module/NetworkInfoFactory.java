package com.tools.network.master.di.module;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.impl.BackgroundExecutor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppExecutor by passing the BackgroundExecutor from its provider through
 * AppModule.provideAppExecutor, which returns it unchanged.
 */
public final class NetworkInfoFactory implements Factory<AppExecutor> {
    private final AppModule module;

    private final Provider<BackgroundExecutor> networkInfoProvider;

    public NetworkInfoFactory(AppModule module, Provider<BackgroundExecutor> networkInfoProvider) {
    this.module = module;
    this.networkInfoProvider = networkInfoProvider;
  }

    @Override
  public AppExecutor get() {
    return getNetworkInfo();
  }

    public AppExecutor getNetworkInfo() {
    // A null from the module throws NullPointerException here instead of reaching dependents.
    return Preconditions.checkNotNull(module.provideAppExecutor(networkInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static NetworkInfoFactory create(AppModule module,
      Provider<BackgroundExecutor> networkInfoProvider) {
    return new NetworkInfoFactory(module, networkInfoProvider);
  }

    /**
     * This static form is for callers already holding a BackgroundExecutor, and it runs the same
     * module method.
     */
    public static AppExecutor provideNetworkInfo(AppModule instance, BackgroundExecutor networkInfo) {
    return Preconditions.checkNotNull(instance.provideAppExecutor(networkInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
