/*
 * Holds GenericImageViewModel's fully qualified class name as the string key for the binds
 * module's map entry.
 */
package com.lordavex.who.activities.generic.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GenericImageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String className = "com.lordavex.who.activities.generic.image.GenericImageViewModel";
}
