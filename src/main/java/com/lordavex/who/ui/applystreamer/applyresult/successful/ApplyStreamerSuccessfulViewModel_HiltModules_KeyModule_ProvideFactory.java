/*
 * Supplies the Boolean value of ApplyStreamerSuccessfulViewModel's KeyModule map entry. The
 * instance method get() only forwards to the static provide(), which reads the value from the
 * nested KeyModule.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerSuccessfulViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ApplyStreamerSuccessfulViewModel_HiltModules.KeyModule.enabled();
  }

  private static final class InstanceHolder {
    static final ApplyStreamerSuccessfulViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplyStreamerSuccessfulViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
