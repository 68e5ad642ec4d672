/*
 * Hilt entry point in the fragment component through which PremiumMediaClaimDialogFragment
 * instances receive their injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaClaimDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumMediaClaimDialogFragment_GeneratedInjector {
  void injectPremiumMediaClaimDialogFragment(
      PremiumMediaClaimDialogFragment premiumMediaClaimDialogFragment);
}
