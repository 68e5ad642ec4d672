/*
 * Turns KeyModule.provide() into a Factory<Boolean> qualified as HiltViewModelMap.KeySet. get()
 * simply delegates to the static provideKey(), so both return the DailyAwardViewModel key flag.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return DailyAwardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * A single factory is created lazily by the JVM when InstanceHolder is first loaded.
     */
    private static final DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyAwardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
