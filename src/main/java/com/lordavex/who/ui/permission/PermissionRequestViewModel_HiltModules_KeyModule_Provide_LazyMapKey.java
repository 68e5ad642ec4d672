/*
 * Holds PermissionRequestViewModel's fully qualified class name as a string, the lazy class key of
 * its key-set entry.
 */
package com.lordavex.who.ui.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PermissionRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.permission.PermissionRequestViewModel";
}
