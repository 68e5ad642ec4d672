/*
 * Stores the fully qualified name of PrivateCallViewModel as a string key for the key-set map
 * entry that KeyModule provides.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PrivateCallViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.activities.videocall.PrivateCallViewModel";
}
