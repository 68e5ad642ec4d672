/*
 * Supplies the Boolean entry for the ChatSettingsViewModel key. get() and the static provide()
 * both delegate to KeyModule.provide(), which returns true, and InstanceHolder holds one shared
 * factory, created when that holder class is first loaded.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true that provide() returns into the Boolean that Factory requires.
    return provide();
  }

  public static boolean provide() {
    return ChatSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
