/*
 * Holds the fully qualified name of DrawOverPermissionViewModel as the string form of its
 * @LazyClassKey map key.
 */
package com.lordavex.who.ui.dialog.drawoverpermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DrawOverPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel";
}
