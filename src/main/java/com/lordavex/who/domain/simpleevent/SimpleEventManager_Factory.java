/*
 * Builds SimpleEventManager objects: get() fetches a CoroutineScope from the stored provider and
 * newInstance passes it to the constructor. It has the same shape as the push notification factory
 * and differs only in the type it builds.
 */
package com.lordavex.who.domain.simpleevent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class SimpleEventManager_Factory implements Factory<SimpleEventManager> {
  /**
   * Provider for the scope qualified by ApplicationScope, as the qualifier metadata records.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public SimpleEventManager_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SimpleEventManager get() {
    return newInstance(coroutineScopeProvider.get());
  }

  public static SimpleEventManager newInstance(CoroutineScope coroutineScope) {
    return new SimpleEventManager(coroutineScope);
  }
}
