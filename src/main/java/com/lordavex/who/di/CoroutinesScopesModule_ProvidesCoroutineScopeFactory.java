/*
 * Supplies a CoroutineScope from CoroutinesScopesModule.INSTANCE.provideDefaultScope, passing it a
 * dispatcher taken from dispatcherProvider.
 */
package com.lordavex.who.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutinesScopesModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Callers that already hold a dispatcher can use this static form without a factory instance.
   */
  public static CoroutineScope provideCoroutineScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.provideDefaultScope(dispatcher));
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is fetched again on every call, and no scope is kept.
    return provideCoroutineScope(dispatcherProvider.get());
  }
}
