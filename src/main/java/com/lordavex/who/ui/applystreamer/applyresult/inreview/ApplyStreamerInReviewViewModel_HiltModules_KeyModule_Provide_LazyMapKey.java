/*
 * Holds ApplyStreamerInReviewViewModel's fully qualified class name, the string key for its
 * key-set entry.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ApplyStreamerInReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel";
}
