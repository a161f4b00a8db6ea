/*
 * Dagger factory that builds a LocalUserManager from the Context its provider supplies.
 */
package com.syvitia.livecore.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalUserManager_Factory implements Factory<LocalUserManager> {
  private final Provider<Context> contextProvider;

  public LocalUserManager_Factory(Provider<Context> contextProvider) {  
    // A Java assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final LocalUserManager get() {  
    // Builds a new instance on every call, taking the Context from the provider each time.
    return new LocalUserManager(contextProvider.get());
  }

  public static Factory<LocalUserManager> create(Provider<Context> contextProvider) {  
    return new LocalUserManager_Factory(contextProvider);
  }
}
