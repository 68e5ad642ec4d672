package com.lordavex.who.activities.generic.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model class name used as the lazy map key.
@IdentifierNameString
@DaggerGenerated
public final class GenericVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay identical to the binds-module key string. Both must track the class's real name.
   */
  public static String viewModelClassName = "com.lordavex.who.activities.generic.video.GenericVideoViewModel";
}
