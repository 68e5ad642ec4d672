/*
 * Declares the activity-scoped Hilt entry point whose one method takes a StoryGalleryActivity so
 * the component can fill its injected fields.
 */
package com.lordavex.who.ui.story.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StoryGalleryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StoryGalleryActivity_GeneratedInjector {
  void injectActivity(StoryGalleryActivity activity);
}
