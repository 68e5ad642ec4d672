/*
 * Supplies the true flag that puts CallHistoryViewModel into Hilt's view-model key set. get()
 * boxes provideEnabled(), which returns KeyModule.provide().
 */
package com.lordavex.who.ui.main.callhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CallHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single factory until INSTANCE is first read, and JVM
   * class initialization runs that only once.
   */
  private static final class InstanceHolder {
    static final CallHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
