/*
 * Provides the AppExecutor interface by taking a BackgroundExecutor from its provider and passing
 * it through AppModule.provideAppExecutor, which returns it unchanged. A null result throws
 * NullPointerException with a fixed message.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.impl.BackgroundExecutor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkInfoFactory implements Factory<AppExecutor> {
    private final AppModule module;

    private final Provider<BackgroundExecutor> backgroundExecutorProvider;

    public NetworkInfoFactory(AppModule module, Provider<BackgroundExecutor> backgroundExecutorProvider) {
    this.module = module;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

    @Override
  public AppExecutor get() {
    return getAppExecutor();
  }

    public AppExecutor getAppExecutor() {
    // The provider is asked on each call, so whether callers share one executor depends on that
    // provider's scoping.
    return Preconditions.checkNotNull(module.provideAppExecutor(backgroundExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static NetworkInfoFactory create(AppModule module,
      Provider<BackgroundExecutor> backgroundExecutorProvider) {
    return new NetworkInfoFactory(module, backgroundExecutorProvider);
  }

    /**
     * Static path taking the executor directly; it reaches the same module method and null check.
     */
    public static AppExecutor provideAppExecutor(AppModule instance, BackgroundExecutor backgroundExecutor) {
    return Preconditions.checkNotNull(instance.provideAppExecutor(backgroundExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
