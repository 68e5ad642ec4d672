/*
 * Declares the member-injection method FragmentComponent takes on through @InstallIn, used to fill
 * a BecomePopularFragment's dependencies after creation.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BecomePopularFragment.class
)
public interface BecomePopularFragment_GeneratedInjector {
  void injectOnboardingFragment(BecomePopularFragment becomePopularFragment);
}
