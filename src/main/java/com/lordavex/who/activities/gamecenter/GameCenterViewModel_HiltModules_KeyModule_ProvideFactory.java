/*
 * Exposes the boolean from GameCenterViewModel_HiltModules.KeyModule.provide() as a Factory of
 * Boolean. get() boxes the primitive that provide() returns, and a single shared instance sits in
 * a nested holder class.
 */
package com.lordavex.who.activities.gamecenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Delegates to the module, so the value is whatever KeyModule.provide() returns on each call.
  public static boolean provide() {
    return GameCenterViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is loaded only when INSTANCE is first touched, which gives lazy, thread-safe
  // creation of the single factory.
  private static final class InstanceHolder {
    static final GameCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
