/*
 * Wraps KeyModule's constant true as a Factory<Boolean>, which puts GenericWebPageViewModel's
 * class key into Hilt's set of view model keys.
 */
package com.lordavex.who.activities.generic.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericWebPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Forwards to KeyModule.provide, which returns true every time, and get() boxes that value.
   */
  public static boolean provide() {
    return GenericWebPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GenericWebPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericWebPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
