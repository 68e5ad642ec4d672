/*
 * Lets Hilt's activity component inject the fields of a TopGiftersActivity through one method.
 */
package com.lordavex.who.activities.topgifters;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_TopGiftersActivity.inject() casts generatedComponent() to this type, and InstallIn on the
 * activity component makes that cast succeed.
 */
@OriginatingElement(
    topLevelClass = TopGiftersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TopGiftersActivity_GeneratedInjector {
  // Hilt_TopGiftersActivity.inject() calls this once to fill the injected fields.
  void injectTopGiftersActivity(TopGiftersActivity topGiftersActivity);
}
