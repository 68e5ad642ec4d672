/*
 * Factory for the KeyModule map entry that marks EmailLoginConnectViewModel as a Hilt ViewModel
 * key; get() boxes the constant true from KeyModule.provide(), so the value carries no data beyond
 * the key being present.
 */
package com.lordavex.who.ui.login.email;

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
public final class EmailLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EmailLoginConnectViewModel_HiltModules.KeyModule.provide();
  }

  // The holder is initialized on first access of INSTANCE, giving one lazily created shared
  // factory.
  private static final class InstanceHolder {
    static final EmailLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailLoginConnectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
