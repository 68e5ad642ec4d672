package com.lordavex.who.ui.optionbottomsheet.chatsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * The string must equal ChatSettingsViewModel's fully qualified name; renaming or moving the class
 * means updating it.
 */
@DaggerGenerated
@IdentifierNameString
public final class ChatSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name used as the map key.
  public static String className = "com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsViewModel";
}
