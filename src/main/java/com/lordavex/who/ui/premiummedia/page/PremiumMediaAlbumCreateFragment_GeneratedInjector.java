/*
 * Hilt entry point installed in the fragment component; calling it with a
 * PremiumMediaAlbumCreateFragment fills that fragment's injected fields from the component's
 * bindings.
 */
package com.lordavex.who.ui.premiummedia.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaAlbumCreateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumMediaAlbumCreateFragment_GeneratedInjector {
  void injectPremiumMediaAlbumCreateFragment(
      PremiumMediaAlbumCreateFragment premiumMediaAlbumCreateFragment);
}
