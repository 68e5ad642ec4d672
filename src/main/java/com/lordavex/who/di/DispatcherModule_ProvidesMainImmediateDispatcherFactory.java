/*
 * Supplies the main-immediate CoroutineDispatcher. get() takes no inputs and calls the static
 * providesMainImmediateDispatcher(), which asks the DispatcherModule singleton for
 * provideMainImmediateDispatcher() and passes the result through Preconditions.d.
 */
package com.lordavex.who.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DispatcherModule_ProvidesMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainImmediateDispatcher();
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher() {
    return Preconditions.d(DispatcherModule.INSTANCE.provideMainImmediateDispatcher());
  }

  /**
   * The JVM builds this single shared factory instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvidesMainImmediateDispatcherFactory INSTANCE = new DispatcherModule_ProvidesMainImmediateDispatcherFactory();
  }
}
