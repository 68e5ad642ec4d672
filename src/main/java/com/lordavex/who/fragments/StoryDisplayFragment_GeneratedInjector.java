/*
 * Declares the method through which the fragment component injects a StoryDisplayFragment.
 */
package com.lordavex.who.fragments;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so the component object that Hilt_StoryDisplayFragment fetches
 * can be cast to this interface.
 */
@OriginatingElement(
    topLevelClass = StoryDisplayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StoryDisplayFragment_GeneratedInjector {
  // Hilt_StoryDisplayFragment.inject() calls this once to fill the injected fields.
  void injectStoryDisplayFragment(StoryDisplayFragment storyDisplayFragment);
}
