/*
 * Supplies the Boolean value of BecomePopularViewModel's KeyModule map entry. get() forwards to
 * the static provide(), which obtains the value from the nested KeyModule.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BecomePopularViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return BecomePopularViewModel_HiltModules.KeyModule.enabled();
  }

  private static final class InstanceHolder {
    static final BecomePopularViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BecomePopularViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
