/*
 * Declares the Hilt entry point, installed in the fragment component, that receives a
 * LiveStreamNoCoinDialogFragment so its injected fields can be filled.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LiveStreamNoCoinDialogFragment.class
)
public interface LiveStreamNoCoinDialogFragment_GeneratedInjector {
  void injectLiveStreamNoCoinDialogFragment(
      LiveStreamNoCoinDialogFragment liveStreamNoCoinDialogFragment);
}
