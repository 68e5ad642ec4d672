package com.lordavex.who.activities.generic.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model class name used as the lazy map key.
@IdentifierNameString
@DaggerGenerated
public final class GenericWebPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the view model's fully qualified name. Keep it in step with any move or rename of
   * the class.
   */
  public static String viewModelClassName = "com.lordavex.who.activities.generic.webview.GenericWebPageViewModel";
}
