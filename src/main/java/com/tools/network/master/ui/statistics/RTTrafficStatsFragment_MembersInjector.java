/*
 * Injects the fragment's ViewModel factory. injectMembers reads one value from the provider and
 * passes it, with the fragment, to ViewModelFragmentInjector.injectViewModelFactory. The factory
 * is this fragment's only injected dependency.
 */
package com.tools.network.master.ui.statistics;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.network.master.ui.common.ViewModelFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RTTrafficStatsFragment_MembersInjector implements MembersInjector<RTTrafficStatsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RTTrafficStatsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {  
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RTTrafficStatsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RTTrafficStatsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RTTrafficStatsFragment instance) {  
    // A fresh value is read from the provider on each injection.
    ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
