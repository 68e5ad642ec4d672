/*
 * Holds the view model's fully qualified class name as the string form of the lazy class key for
 * its map binding.
 */
package com.lordavex.who.stream.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LiveStreamViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.stream.viewer.LiveStreamViewerViewModel";
}
