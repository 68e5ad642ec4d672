/*
 * Supplies the constant true that marks ProfileOverviewViewModel as present in Hilt's view model
 * key set. get() boxes the value that the module's provide() returns.
 */
package com.lordavex.who.ui.profile.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ProfileOverviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on first access to INSTANCE, because the JVM loads nested
   * classes lazily.
   */
  private static final class InstanceHolder {
    static final ProfileOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
