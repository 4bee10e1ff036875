/*
 * Fills TestSpeedActivity's fragmentInjector field. Each injectMembers call asks the stored
 * Provider for a DispatchingAndroidInjector of Fragment, and the static injectFragmentInjector
 * writes it straight into the activity.
 */
package com.tools.network.master.ui.testspeed;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TestSpeedActivityMembersInjector implements MembersInjector<TestSpeedActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public TestSpeedActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<TestSpeedActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new TestSpeedActivityMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TestSpeedActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Static, so an injector obtained elsewhere can be written without going through the Provider;
   * the field must not be private for this direct assignment to compile.
   */
  public static void injectFragmentInjector(TestSpeedActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
