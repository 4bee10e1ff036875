/*
 * Supplies GoTestSpeedFragment with its view model factory: the instance keeps the Provider, and
 * injectMembers takes one Factory from it on each call. It hands that Factory to the static
 * injectViewModelFactory, which writes the fragment's viewModelFactory field directly.
 */
package com.tools.network.master.ui.testspeed;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoTestSpeedFragmentMembersInjector implements MembersInjector<GoTestSpeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GoTestSpeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GoTestSpeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GoTestSpeedFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GoTestSpeedFragment instance) {
    // Each injection calls get() again, so the provider's own scoping decides whether fragments
    // share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GoTestSpeedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
