/*
 * Supplies the IpApi Retrofit service by taking an OkHttpClient from its provider and passing it
 * to AppModule.provideIpApiService. A null result becomes a NullPointerException.
 */
package com.tools.network.master.di.module;

import com.tools.network.master.api.IpApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class IpApiServiceFactory implements Factory<IpApi> {
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public IpApiServiceFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

    @Override
  public IpApi get() {
    return getIpApiService();
  }

    public IpApi getIpApiService() {
    // Each call builds a new Retrofit instance and service proxy around the client the provider
    // returns. Sharing one IpApi depends on how this factory's holder scopes it.
    return Preconditions.checkNotNull(module.provideIpApiService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static IpApiServiceFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new IpApiServiceFactory(module, okHttpClientProvider);
  }

    /**
     * Static variant taking the client directly, for callers that have already resolved it.
     */
    public static IpApi provideIpApiService(AppModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideIpApiService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
