/*
 * Supplies the Room database AppDb. get resolves a Context from its provider and passes it to
 * AppModule.provideAppDb, throwing NullPointerException with a fixed message if the module returns
 * null.
 */
package com.tools.network.master.di.module;

import android.content.Context;

import com.tools.network.master.db.AppDb;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDbFactory implements Factory<AppDb> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppDbFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDb get() {
        return getAppDb();
    }

    public AppDb getAppDb() {
        // Each call asks the module to build a new database object, so callers that need one
        // shared AppDb rely on the scoping applied where this factory is held.
        return Preconditions.checkNotNull(module.provideAppDb(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppDbFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppDbFactory(module, contextProvider);
    }

    /**
     * Static variant taking the Context directly, with the same null check.
     */
    public static AppDb provideAppDb(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAppDb(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
