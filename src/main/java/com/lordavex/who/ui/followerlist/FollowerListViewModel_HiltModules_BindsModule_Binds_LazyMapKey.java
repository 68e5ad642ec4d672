/*
 * Holds FollowerListViewModel's fully qualified class name as the string key for the binds
 * module's view model map entry.
 */
package com.lordavex.who.ui.followerlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FollowerListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.followerlist.FollowerListViewModel";
}
