/*
 * Hilt entry point in the fragment component through which MessageTutorialDialogFragment instances
 * receive their injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageTutorialDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageTutorialDialogFragment_GeneratedInjector {
  void injectMessageTutorialDialogFragment(MessageTutorialDialogFragment messageTutorialDialogFragment);
}
