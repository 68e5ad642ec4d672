/*
 * Exposes KeyModule's fixed true value as a Factory<Boolean>, so GenericVideoViewModel's class key
 * can join Hilt's set of known view model keys.
 */
package com.lordavex.who.activities.generic.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Delegates to KeyModule.provide, which always returns true, and get() boxes the result.
   */
  public static boolean provide() {
    return GenericVideoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GenericVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
