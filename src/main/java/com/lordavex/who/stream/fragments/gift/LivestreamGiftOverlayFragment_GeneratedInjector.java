/*
 * Hilt entry point installed in the fragment component, so that component implements it and the
 * generated base of LivestreamGiftOverlayFragment can cast its component to this type to inject
 * fields.
 */
package com.lordavex.who.stream.fragments.gift;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LivestreamGiftOverlayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LivestreamGiftOverlayFragment_GeneratedInjector {
  // Hilt_LivestreamGiftOverlayFragment.inject() calls this once to fill the injected fields.
  void injectLivestreamGiftOverlayFragment(LivestreamGiftOverlayFragment livestreamGiftOverlayFragment);
}
