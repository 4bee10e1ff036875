/*
 * Supplies the ViewModelProvider.Factory used to create view models. get takes a
 * ViewModelSubcomponent builder from its provider and passes it to
 * AppModule.provideViewModelFactory, which builds the subcomponent and wraps it in a
 * ViewModelFactory.
 */
package com.tools.network.master.di.module;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.network.master.di.component.ViewModelSubcomponent;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final AppModule module;

    /**
     * Each get call asks this provider again, so every call builds a new subcomponent and a new
     * ViewModelFactory around it.
     */
    private final Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder> viewModelSubcomponentBuilderProvider;

    public ViewModelFactoryProvider(AppModule module,
      Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder> viewModelSubcomponentBuilderProvider) {
    this.module = module;
    this.viewModelSubcomponentBuilderProvider = viewModelSubcomponentBuilderProvider;
  }

    @Override
  public ViewModelProvider.Factory get() {
    // No caching happens here: the single-instance note on the module method holds only if the
    // holder of this factory applies the Singleton scope.
    return getViewModelFactory();
  }

    public ViewModelProvider.Factory getViewModelFactory() {
    // AppModule.provideViewModelFactory is the method that builds the ViewModelProvider.Factory, and a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideViewModelFactory(viewModelSubcomponentBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static ViewModelFactoryProvider create(AppModule module,
      Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder> viewModelSubcomponentBuilderProvider) {
    return new ViewModelFactoryProvider(module, viewModelSubcomponentBuilderProvider);
  }

    /**
     * Static form taking the builder directly. It calls the same module method and null check, so
     * it also builds a fresh subcomponent per call.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(AppModule instance,
      ViewModelSubcomponent.ViewModelSubcomponentBuilder viewModelSubcomponentBuilder) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelSubcomponentBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
