/*
 * Declares a Hilt entry point in the fragment component. Its one method lets that component fill
 * the injected fields of a FavoriteUsersFragment.
 */
package com.lordavex.who.ui.main.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavoriteUsersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavoriteUsersFragment_GeneratedInjector {
  void injectFavoriteUsersFragment(FavoriteUsersFragment favoriteUsersFragment);
}
