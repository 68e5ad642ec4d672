/*
 * Entry point installed in the fragment component, through which a DiscoverListFragment gets its
 * injected fields filled by that component.
 */
package com.lordavex.who.ui.main.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscoverListFragment_GeneratedInjector {
  void injectDiscoverListFragment(DiscoverListFragment discoverListFragment);
}
