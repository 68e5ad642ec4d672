/*
 * Lets Hilt's activity component inject the fields of a StoryPhotoViewActivity through one method.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn makes the activity component implement this interface, so that component can be cast
 * to it when injecting.
 */
@OriginatingElement(
    topLevelClass = StoryPhotoViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StoryPhotoViewActivity_GeneratedInjector {
  // Hilt_StoryPhotoViewActivity.inject() calls this once to fill the injected fields.
  void injectStoryPhotoViewActivity(StoryPhotoViewActivity storyPhotoViewActivity);
}
