/*
 * Factory for the Boolean that KeyModule supplies, which is always true. get() boxes the result of
 * the static provide(), which only delegates to the module. InstanceHolder keeps a single instance
 * of this stateless factory.
 */
package com.lordavex.who.ui.welcomemessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WelcomeMessageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this on the first access to InstanceHolder, so lazy, one-time creation needs
     * no explicit locking.
     */
    static final WelcomeMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
