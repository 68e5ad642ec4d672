/*
 * Stores the fully qualified name of CommonVideoCallViewModel as a plain string, which serves as
 * the lazy class key for its ViewModel map binding.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CommonVideoCallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.activities.videocall.CommonVideoCallViewModel";
}
