/*
 * Supplies the key-set entry that marks DailyAwardClaimViewModel as a Hilt view model. get and the
 * static provide both return KeyModule.provide(), which is always true. InstanceHolder keeps one
 * instance, created when the holder class is first used.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DailyAwardClaimViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DailyAwardClaimViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DailyAwardClaimViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyAwardClaimViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
