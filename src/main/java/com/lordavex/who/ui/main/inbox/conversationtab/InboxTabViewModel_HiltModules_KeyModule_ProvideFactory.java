/*
 * Supplies the Boolean true for the InboxTabViewModel key-set binding. get() boxes the result of
 * the static provide(), which only forwards to KeyModule.provide(), so every call returns true and
 * the class keeps no state.
 */
package com.lordavex.who.ui.main.inbox.conversationtab;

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
public final class InboxTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return InboxTabViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InboxTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
