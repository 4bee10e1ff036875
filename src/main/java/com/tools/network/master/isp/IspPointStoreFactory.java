/*
 * Stateless factory; create() always returns the same static INSTANCE.
 */
package com.tools.network.master.isp;

import dagger.internal.Factory;

/**
 * Every get() builds a new IspPointStore; the component caches the one it shares.
 */
public final class IspPointStoreFactory implements Factory<IspPointStore> {
  private static final IspPointStoreFactory INSTANCE = new IspPointStoreFactory();

  @Override
  public IspPointStore get() {
    // Uses the package-private constructor, which is reachable because both classes share a
    // package.
    return new IspPointStore();
  }

  public static IspPointStoreFactory create() {
    return INSTANCE;
  }
}
