/*
 * Supplies the OkHttpClient. It needs no inputs, so the factory holds only the module and calls
 * provideOkHttpClient with a null check.
 */
package com.tools.network.master.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    public OkHttpClientFactory(AppModule module) {
    this.module = module;
  }

    @Override
  public OkHttpClient get() {
    return getOkHttpClient();
  }

    public OkHttpClient getOkHttpClient() {
    // Each call builds a separate client with its own connection pool. The API factories see one
    // shared client only if this factory is scoped by its holder.
    return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static OkHttpClientFactory create(AppModule module) {
    return new OkHttpClientFactory(module);
  }

    public static OkHttpClient provideOkHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
