/*
 * Supplies the true value that registers CallTabViewModel in Hilt's view-model key set. get()
 * boxes provideEnabled(), which delegates to KeyModule.provide().
 */
package com.lordavex.who.ui.main.calltab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CallTabViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one shared factory is created only when INSTANCE is first read, once, under
   * JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    static final CallTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
