/*
 * Declares a Hilt entry point in the fragment component through which that component supplies the
 * dependencies of a LiveStreamProfileOverlayFragment.
 */
package com.lordavex.who.stream.fragments.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt annotations. Do not modify.
 */
@OriginatingElement(
    topLevelClass = LiveStreamProfileOverlayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveStreamProfileOverlayFragment_GeneratedInjector {
  /**
   * The component's implementation fills in the given fragment's injected fields.
   */
  void inject(LiveStreamProfileOverlayFragment liveStreamProfileOverlayFragment);
}
