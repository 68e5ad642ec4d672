/*
 * Stores the fully qualified name of CommonMediaCompressAndUploadViewModel as a string key.
 * @IdentifierNameString lets a code shrinker rewrite it when the class is renamed.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CommonMediaCompressAndUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel";
}
