/*
 * Supplies a TestRecordDetailFragment with its view-model factory for Dagger. create wraps a
 * provider in a new injector, and each injectMembers call takes a factory from that provider and
 * hands it, together with the fragment, to ViewModelFragmentInjector.
 */
package com.tools.network.master.ui.testrecord;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.network.master.ui.common.ViewModelFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestRecordDetailFragment_MembersInjector implements MembersInjector<TestRecordDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestRecordDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestRecordDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestRecordDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestRecordDetailFragment instance) {
    ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
