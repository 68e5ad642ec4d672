/*
 * Holds RatingViewModel's full class name for the key-set binding, marked so that shrinking keeps
 * it matched to a renamed class.
 */
package com.lordavex.who.ui.rating;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.rating.RatingViewModel";
}
