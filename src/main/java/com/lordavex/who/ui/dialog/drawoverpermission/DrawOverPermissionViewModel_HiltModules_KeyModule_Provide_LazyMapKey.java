package com.lordavex.who.ui.dialog.drawoverpermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DrawOverPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's full class name, like the binds key.
   */
  public static String className = "com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel";
}
