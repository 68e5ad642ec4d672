/*
 * Hilt entry-point interface for the fragment component; it declares the method through which
 * LiveStreamNoCoinDialogFragment receives its injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LiveStreamNoCoinDialogFragment.class
)
@GeneratedEntryPoint
public interface LiveStreamNoCoinDialogFragment_GeneratedInjector {
  void injectLiveStreamNoCoinDialogFragment(LiveStreamNoCoinDialogFragment liveStreamNoCoinDialogFragment);
}
