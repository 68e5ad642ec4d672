/*
 * Supplies the Boolean map value returned by
 * PhoneLoginConnectViewModel_HiltModules.KeyModule.provide. get boxes the primitive that the
 * static provideKeyValue returns, and InstanceHolder creates one shared factory the first time it
 * is accessed.
 */
package com.lordavex.who.ui.login.phone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static boolean provideKeyValue() {
    return PhoneLoginConnectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PhoneLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
