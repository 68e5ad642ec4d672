/*
 * Supplies the main CoroutineDispatcher. get() takes no inputs and calls the static
 * providesMainDispatcher(), which asks the DispatcherModule singleton for the dispatcher and
 * passes the result through Preconditions.d.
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
public final class DispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.d(DispatcherModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * The JVM builds this single shared factory instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvidesMainDispatcherFactory INSTANCE = new DispatcherModule_ProvidesMainDispatcherFactory();
  }
}
