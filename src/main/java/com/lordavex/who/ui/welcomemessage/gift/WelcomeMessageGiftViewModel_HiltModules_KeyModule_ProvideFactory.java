/*
 * Factory for the gift ViewModel's KeyModule Boolean, which is always true. get() boxes the result
 * of the static provide(), which just calls the module. InstanceHolder keeps one shared instance,
 * since the factory holds no state.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WelcomeMessageGiftViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once on first access to InstanceHolder, relying on class-initialisation rules
     * instead of explicit locking.
     */
    static final WelcomeMessageGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeMessageGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
