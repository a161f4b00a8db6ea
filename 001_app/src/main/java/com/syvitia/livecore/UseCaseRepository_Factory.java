/*
 * Dagger factory that builds a new UseCaseRepository on each get(), pulling the context and server
 * URL from their providers at that moment.
 */
package com.syvitia.livecore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseRepository_Factory implements Factory<UseCaseRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<String> strServerUrlProvider;

  public UseCaseRepository_Factory(Provider<Context> contextProvider, Provider<String> strServerUrlProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert strServerUrlProvider != null;
    this.strServerUrlProvider = strServerUrlProvider;
  }

  @Override
  public UseCaseRepository get() {
    return new UseCaseRepository(contextProvider.get(), strServerUrlProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static Factory<UseCaseRepository> create(Provider<Context> contextProvider, Provider<String> strServerUrlProvider) {
    return new UseCaseRepository_Factory(contextProvider, strServerUrlProvider);
  }
}
