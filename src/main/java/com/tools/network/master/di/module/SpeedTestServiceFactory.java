/*
 * Supplies the SpeedTestApi Retrofit service by taking an OkHttpClient from its provider and
 * passing it to AppModule.provideSpeedTestService. A null result throws NullPointerException with
 * a fixed message.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.api.SpeedTestApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class SpeedTestServiceFactory implements Factory<SpeedTestApi> {
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public SpeedTestServiceFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

    @Override
  public SpeedTestApi get() {
    return getSpeedTestService();
  }

    public SpeedTestApi getSpeedTestService() {
    // Each call builds a new Retrofit instance and service proxy around the client the provider
    // returns. One shared SpeedTestApi exists only if the holder of this factory scopes it.
    return Preconditions.checkNotNull(module.provideSpeedTestService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static SpeedTestServiceFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new SpeedTestServiceFactory(module, okHttpClientProvider);
  }

    /**
     * Static variant taking the client directly; it uses the same module method and null check as
     * the instance path.
     */
    public static SpeedTestApi provideSpeedTestService(AppModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideSpeedTestService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
