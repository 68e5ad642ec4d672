/*
 * Declares the fragment-scoped Hilt entry point whose one method takes a StoryDisplayUserFragment
 * so the component can fill its injected fields.
 */
package com.lordavex.who.ui.story.display.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StoryDisplayUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StoryDisplayUserFragment_GeneratedInjector {
  void injectFragment(StoryDisplayUserFragment fragment);
}
