/*
 * Entry point in Hilt's fragment component: Hilt_LiveStreamViewerDialogFragment casts its
 * component to this interface and calls its single method to inject the fragment's fields.
 */
package com.lordavex.who.stream.viewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveStreamViewerDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveStreamViewerDialogFragment_GeneratedInjector {
  void injectLiveStreamViewerDialogFragment(LiveStreamViewerDialogFragment liveStreamViewerDialogFragment);
}
