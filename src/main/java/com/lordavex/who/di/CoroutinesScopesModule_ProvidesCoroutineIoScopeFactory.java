/*
 * Supplies a CoroutineScope for I/O work by passing a dispatcher to
 * CoroutinesScopesModule.INSTANCE.provideIoScope.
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
public final class CoroutinesScopesModule_ProvidesCoroutineIoScopeFactory implements Factory<CoroutineScope> {
  /**
   * A new dispatcher is requested from this provider on every get().
   */
  private Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesScopesModule_ProvidesCoroutineIoScopeFactory(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CoroutineScope provideCoroutineIoScope(CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.provideIoScope(dispatcher));
  }

  @Override
  public CoroutineScope get() {
    // Nothing is cached here, so each call asks the module for a scope again.
    return provideCoroutineIoScope(dispatcherProvider.get());
  }
}
