/*
 * Supplies the default CoroutineDispatcher. get() takes no inputs and calls the static
 * providesDefaultDispatcher(), which asks the DispatcherModule singleton for the dispatcher and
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
public final class DispatcherModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.d(DispatcherModule.INSTANCE.provideDefaultDispatcher());
  }

  /**
   * The JVM builds this single shared factory instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvidesDefaultDispatcherFactory INSTANCE = new DispatcherModule_ProvidesDefaultDispatcherFactory();
  }
}
