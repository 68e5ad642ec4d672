/*
 * Supplies the Boolean returned by the view model module's KeyModule.provide; get boxes that
 * primitive for the Factory interface.
 */
package com.lordavex.who.stream.fragments.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamProfileOverlayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return LiveStreamProfileOverlayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates the single shared instance on first access to this class, and
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final LiveStreamProfileOverlayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamProfileOverlayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
