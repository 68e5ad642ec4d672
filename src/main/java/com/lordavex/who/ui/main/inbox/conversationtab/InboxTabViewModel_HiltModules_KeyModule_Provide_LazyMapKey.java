package com.lordavex.who.ui.main.inbox.conversationtab;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Must hold the same string as the Binds key. Both name InboxTabViewModel and have to change
 * together.
 */
@DaggerGenerated
@IdentifierNameString
public final class InboxTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified view model class name, used as the map key.
  public static String className = "com.lordavex.who.ui.main.inbox.conversationtab.InboxTabViewModel";
}
