package com.lordavex.who.ui.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Must equal MessageViewModel's fully qualified name exactly and match the KeyModule key string.
 */
@DaggerGenerated
@IdentifierNameString
public final class MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name, used as the map key.
  public static String className = "com.lordavex.who.ui.message.MessageViewModel";
}
