/*
 * Declares a Hilt entry point in the fragment component through which that component supplies the
 * dependencies of a LiveStreamTopGiftersDialogFragment.
 */
package com.lordavex.who.stream.fragments.streamtopgifters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt annotations. Do not modify.
 */
@OriginatingElement(
    topLevelClass = LiveStreamTopGiftersDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveStreamTopGiftersDialogFragment_GeneratedInjector {
  /**
   * The component's implementation fills in the given dialog fragment's injected fields.
   */
  void inject(LiveStreamTopGiftersDialogFragment liveStreamTopGiftersDialogFragment);
}
