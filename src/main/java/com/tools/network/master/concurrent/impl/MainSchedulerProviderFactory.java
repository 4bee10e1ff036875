/*
 * Stateless Dagger factory; the static INSTANCE is returned from every create() call.
 */
package com.tools.network.master.concurrent.impl;

import dagger.internal.Factory;

/**
 * Every get() builds a new MainSchedulerProvider; the component caches the one it shares.
 */
public final class MainSchedulerProviderFactory implements Factory<MainSchedulerProvider> {
  private static final MainSchedulerProviderFactory INSTANCE = new MainSchedulerProviderFactory();

  @Override
  public MainSchedulerProvider get() {
    // Returns a new instance per call; it holds no state, so copies behave alike.
    return new MainSchedulerProvider();
  }

  public static MainSchedulerProviderFactory create() {
    return INSTANCE;
  }
}
