/*
 * Injects TestSpeedFragment by taking one ViewModelProvider.Factory from the stored Provider on
 * each injectMembers call. The field write is handed to
 * ViewModelFragmentInjector.injectViewModelFactory rather than done here.
 */
package com.tools.network.master.ui.testspeed;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.network.master.ui.common.ViewModelFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestSpeedFragmentMembersInjector implements MembersInjector<TestSpeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestSpeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestSpeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestSpeedFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestSpeedFragment instance) {
    // The fragment is passed where that helper expects its own parameter type, so
    // TestSpeedFragment must stay assignable to it.
    ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
