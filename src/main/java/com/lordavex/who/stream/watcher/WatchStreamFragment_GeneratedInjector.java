/*
 * Declares the entry point through which the fragment component injects an existing
 * WatchStreamFragment, filling its fields via injectFragment.
 */
package com.lordavex.who.stream.watcher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WatchStreamFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchStreamFragment_GeneratedInjector {
  void injectFragment(WatchStreamFragment fragment);
}
