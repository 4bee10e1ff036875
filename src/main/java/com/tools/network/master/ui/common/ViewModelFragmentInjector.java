/*
 * Sets ViewModelBaseFragment's viewModelFactory field from a provider and stays generic over the
 * fragment's binding and view model types. injectMembers takes a value from the provider on each
 * call and passes it to injectViewModelFactory, which writes the package-private field; this
 * compiles only because both classes share a package.
 */
package com.tools.network.master.ui.common;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFragmentInjector<V extends ViewDataBinding, VM extends ViewModel>
        implements MembersInjector<ViewModelBaseFragment<V, VM>> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ViewModelFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <V extends ViewDataBinding, VM extends ViewModel> MembersInjector<ViewModelBaseFragment<V, VM>> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ViewModelFragmentInjector<V, VM>( viewModelFactoryProvider );
    }

    @Override
    public void injectMembers(ViewModelBaseFragment<V, VM> instance) {
        injectViewModelFactory( instance, viewModelFactoryProvider.get() );
    }

    public static <V extends ViewDataBinding, VM extends ViewModel> void injectViewModelFactory(
            ViewModelBaseFragment<V, VM> instance, ViewModelProvider.Factory viewModelFactory) {
        // Must run before the fragment's onViewCreated, which reads the factory to build the view
        // model.
        instance.viewModelFactory = viewModelFactory;
    }
}
