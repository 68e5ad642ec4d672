/*
 * Holds the fully qualified LiveStreamProfileOverlayViewModel name as a static string, marked to
 * be treated as a class identifier.
 */
package com.lordavex.who.stream.fragments.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LiveStreamProfileOverlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayViewModel";
}
