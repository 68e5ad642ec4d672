package com.lordavex.who.ui.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Same string as the Binds key. Both must change together if MessageViewModel is renamed or moved.
 */
@DaggerGenerated
@IdentifierNameString
public final class MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified view model class name, used as the map key.
  public static String className = "com.lordavex.who.ui.message.MessageViewModel";
}
