/*
 * Entry point on the activity component. Hilt_StoryDisplayActivity.inject casts its component to
 * this interface to set StoryDisplayActivity's injected fields.
 */
package com.lordavex.who.ui.story.display;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StoryDisplayActivity.class
)
@GeneratedEntryPoint()
@InstallIn(ActivityComponent.class)
public interface StoryDisplayActivity_GeneratedInjector {
    void injectStoryDisplayActivity(StoryDisplayActivity storyDisplayActivity);
}
