package com.lordavex.who.ui.main.inbox.conversationtab;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * The key is a plain string, not a class literal. It must equal InboxTabViewModel's fully
 * qualified name exactly, or a lookup by that name will miss after a rename or package move.
 */
@DaggerGenerated
@IdentifierNameString
public final class InboxTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name, used as the map key.
  public static String className = "com.lordavex.who.ui.main.inbox.conversationtab.InboxTabViewModel";
}
