/*
 * Declares the method a Hilt fragment component implements so a DiscoverLivestreamFragment can
 * have its fields filled; the fragment's base class casts its component to this interface.
 */
package com.lordavex.who.ui.discover.livestream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverLivestreamFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscoverLivestreamFragment_GeneratedInjector {
  void injectDiscoverLivestreamFragment(
      DiscoverLivestreamFragment discoverLivestreamFragment);
}
