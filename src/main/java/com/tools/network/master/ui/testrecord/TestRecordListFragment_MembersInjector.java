/*
 * Supplies a TestRecordListFragment with its view-model factory for Dagger. create wraps a
 * provider in a new injector, and each injectMembers call takes a factory from that provider and
 * passes it, with the fragment, to ViewModelFragmentInjector.
 */
package com.tools.network.master.ui.testrecord;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.network.master.ui.common.ViewModelFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestRecordListFragment_MembersInjector implements MembersInjector<TestRecordListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestRecordListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestRecordListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestRecordListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestRecordListFragment instance) {
    ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
