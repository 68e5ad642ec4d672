/*
 * Stores the fully qualified name of VideoChatViewModel as a plain string, used as the lazy class
 * key for its ViewModel map binding.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class VideoChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.activities.videocall.VideoChatViewModel";
}
