/*
 * Hilt entry point in the fragment component; passing a PremiumMediaDisplayListingFragment to its
 * single method fills that fragment's injected fields from the component's bindings.
 */
package com.lordavex.who.ui.premiummedia.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaDisplayListingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumMediaDisplayListingFragment_GeneratedInjector {
  void injectPremiumMediaDisplayListingFragment(
      PremiumMediaDisplayListingFragment premiumMediaDisplayListingFragment);
}
