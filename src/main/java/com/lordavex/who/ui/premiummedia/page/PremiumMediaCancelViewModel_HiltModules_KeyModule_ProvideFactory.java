/*
 * Adapts the key module's static provide method to Dagger's Factory interface, so its result can
 * be handed out as a Boolean wherever a provider is needed; get keeps no state and calls provide
 * each time.
 */
package com.lordavex.who.ui.premiummedia.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PremiumMediaCancelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PremiumMediaCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumMediaCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
