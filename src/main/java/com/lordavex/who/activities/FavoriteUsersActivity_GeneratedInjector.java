/*
 * A Hilt entry point in the activity component. Hilt_FavoriteUsersActivity casts its lazily built
 * component to this interface when the activity's context becomes available.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavoriteUsersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavoriteUsersActivity_GeneratedInjector {
  // Hilt_FavoriteUsersActivity.inject() calls this once to fill the injected fields.
  void injectFavoriteUsersActivity(FavoriteUsersActivity favoriteUsersActivity);
}
