/*
 * Declares the Hilt entry point that FragmentComponent uses to inject FavoriteUsersFragment; each
 * fragment's own component performs its injection through inject().
 */
package com.lordavex.who.fragments.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavoriteUsersFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FavoriteUsersFragment_GeneratedInjector {
  void inject(FavoriteUsersFragment favoriteUsersFragment);
}
