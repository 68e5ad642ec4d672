/*
 * Declares the method a Hilt fragment component implements, because of
 * @InstallIn(FragmentComponent.class), to inject the dependencies of a
 * StreamerIdVerificationFragment after the fragment is created.
 */
package com.lordavex.who.ui.applystreamer.idverification.verification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StreamerIdVerificationFragment.class
)
public interface StreamerIdVerificationFragment_GeneratedInjector {
  void injectVerificationFragment(
      StreamerIdVerificationFragment streamerIdVerificationFragmentUiModel);
}
