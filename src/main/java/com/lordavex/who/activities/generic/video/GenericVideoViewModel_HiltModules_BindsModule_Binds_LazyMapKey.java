package com.lordavex.who.activities.generic.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model class name used as the lazy map key.
@IdentifierNameString
@DaggerGenerated
public final class GenericVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name. Update it whenever the class is moved or
   * renamed.
   */
  public static String viewModelClassName = "com.lordavex.who.activities.generic.video.GenericVideoViewModel";
}
