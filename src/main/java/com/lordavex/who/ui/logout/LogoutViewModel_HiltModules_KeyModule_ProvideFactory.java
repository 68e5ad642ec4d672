/*
 * Supplies the Boolean entry for LogoutViewModel in Hilt's view-model key set. provideKeyValue
 * delegates to KeyModule.provide, which returns true, and get boxes that value, so every call
 * yields Boolean.TRUE.
 */
package com.lordavex.who.ui.logout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static boolean provideKeyValue() {
    return LogoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LogoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
