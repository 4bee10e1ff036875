/*
 * Stateless Dagger factory, so one static INSTANCE serves every create() call.
 */
package com.tools.network.master.concurrent.impl;

import dagger.internal.Factory;

/**
 * Every get() builds a new BackgroundExecutor; the component caches the one it shares.
 */
public final class BackgroundExecutorFactory implements Factory<BackgroundExecutor> {
  private static final BackgroundExecutorFactory INSTANCE = new BackgroundExecutorFactory();

  @Override
  public BackgroundExecutor get() {
    // No caching here; each call runs the package-private injected constructor.
    return new BackgroundExecutor();
  }

  public static BackgroundExecutorFactory create() {
    return INSTANCE;
  }
}
