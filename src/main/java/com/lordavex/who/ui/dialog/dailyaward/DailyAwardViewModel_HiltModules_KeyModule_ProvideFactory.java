/*
 * Supplies the Boolean entry that marks DailyAwardViewModel in the view-model key set. Both get
 * and provide return KeyModule.provide, which returns true.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result from provide is autoboxed to Boolean so the method satisfies
    // Factory<Boolean>.
    return provide();
  }

  public static boolean provide() {
    return DailyAwardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
