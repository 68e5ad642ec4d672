/*
 * Hilt entry point, installed in the fragment component, through which the dependency graph fills
 * the injected fields of WelcomeMessageTutorialEndedDialogFragment.
 */
package com.lordavex.who.ui.welcomemessage.tutorial;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn makes each fragment component implement this interface, so the fragment's component
 * can inject it.
 */
@OriginatingElement(
    topLevelClass = WelcomeMessageTutorialEndedDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WelcomeMessageTutorialEndedDialogFragment_GeneratedInjector {
  // Hilt_WelcomeMessageTutorialEndedDialogFragment.inject() calls this once to fill the injected fields.
  void injectWelcomeMessageTutorialEndedDialogFragment(WelcomeMessageTutorialEndedDialogFragment welcomeMessageTutorialEndedDialogFragment);
}
