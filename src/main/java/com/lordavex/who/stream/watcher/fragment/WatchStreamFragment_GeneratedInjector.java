/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * writes every injected field into a WatchStreamFragment.
 */
package com.lordavex.who.stream.watcher.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WatchStreamFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WatchStreamFragment_GeneratedInjector {
  void injectFragment(WatchStreamFragment unused);
}
