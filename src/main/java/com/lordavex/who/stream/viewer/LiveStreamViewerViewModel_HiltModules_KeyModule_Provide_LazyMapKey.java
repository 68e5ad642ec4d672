/*
 * Class-name string that keys the view model's key-set entry; the annotation marks it so code
 * shrinkers can rewrite it if the class is renamed.
 */
package com.lordavex.who.stream.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LiveStreamViewerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.stream.viewer.LiveStreamViewerViewModel";
}
