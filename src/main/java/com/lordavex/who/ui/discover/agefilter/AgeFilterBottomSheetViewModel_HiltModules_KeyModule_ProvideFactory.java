/*
 * Wraps the boolean from AgeFilterBottomSheetViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory. get() boxes the result of provideValue(), and provideValue() calls provide() on each
 * use with no caching.
 */
package com.lordavex.who.ui.discover.agefilter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgeFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static boolean provideValue() {
    return AgeFilterBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared factory instance, created lazily by the JVM when this nested class is first
  // loaded.
  private static final class InstanceHolder {
    static final AgeFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgeFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
