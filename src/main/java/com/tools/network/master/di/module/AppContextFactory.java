/*
 * Supplies the application Context to the Dagger graph by handing the App from its provider to
 * AppModule.provideAppContext and rejecting a null result.
 */
package com.tools.network.master.di.module;

import android.content.Context;

import com.tools.network.master.App;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public AppContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

    @Override
  public Context get() {
    // Delegates to getAppContext. Each call runs the module method again, so keeping a single
    // instance is left to whoever holds this factory.
    return getAppContext();
  }

    public Context getAppContext() {
    return Preconditions.checkNotNull(module.provideAppContext(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static AppContextFactory create(AppModule module, Provider<App> appProvider) {
    return new AppContextFactory(module, appProvider);
  }

    /**
     * Static form for callers that already hold the module and the App; it skips the provider but
     * applies the same null check.
     */
    public static Context provideAppContext(AppModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideAppContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
