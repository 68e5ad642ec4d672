/*
 * Hilt entry point installed in the fragment component, through which that component injects the
 * fields of a discover host fragment.
 */
package com.lordavex.who.ui.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverHostFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscoverHostFragment_GeneratedInjector {
  void inject(DiscoverHostFragment discoverHostFragment);
}
