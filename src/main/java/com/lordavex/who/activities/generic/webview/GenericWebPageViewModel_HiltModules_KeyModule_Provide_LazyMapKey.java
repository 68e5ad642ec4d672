package com.lordavex.who.activities.generic.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model class name used as the lazy map key.
@IdentifierNameString
@DaggerGenerated
public final class GenericWebPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.activities.generic.webview.GenericWebPageViewModel";
}
