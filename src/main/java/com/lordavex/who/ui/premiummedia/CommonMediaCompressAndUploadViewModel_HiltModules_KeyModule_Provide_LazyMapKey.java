/*
 * Stores CommonMediaCompressAndUploadViewModel's fully qualified name as a string key.
 * @IdentifierNameString lets a shrinker update it if the class is renamed.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CommonMediaCompressAndUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel";
}
