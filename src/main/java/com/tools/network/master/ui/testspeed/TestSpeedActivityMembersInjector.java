package com.tools.network.master.ui.testspeed;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.o;

import javax.inject.Provider;

/**
 * Fills TestSpeedActivity.fragmentInjector. A fresh value is fetched from the provider on each
 * injection.
 */
public final class TestSpeedActivityMembersInjector implements MembersInjector<TestSpeedActivity> {
  private final Provider<o<Fragment>> fragmentInjectorProvider;

  public TestSpeedActivityMembersInjector(Provider<o<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<TestSpeedActivity> create(Provider<o<Fragment>> fragmentInjectorProvider) {
    return new TestSpeedActivityMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TestSpeedActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Lets the field be set directly without a provider.
   */
  public static void injectFragmentInjector(TestSpeedActivity instance,
      o<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
