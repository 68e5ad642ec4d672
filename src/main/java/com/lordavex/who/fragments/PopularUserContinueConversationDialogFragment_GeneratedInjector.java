/*
 * Hilt entry point installed in the fragment component; its single method injects the fields of a
 * PopularUserContinueConversationDialogFragment instance.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PopularUserContinueConversationDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PopularUserContinueConversationDialogFragment_GeneratedInjector {
  void injectPopularUserContinueConversationDialogFragment(
      PopularUserContinueConversationDialogFragment popularUserContinueConversationDialogFragment);
}
