/*
 * Entry point installed in the FragmentComponent. Its inject method populates a
 * PremiumMediaCancelDialogFragment's injected members from that fragment's component.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaCancelDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumMediaCancelDialogFragment_GeneratedInjector {
  void inject(PremiumMediaCancelDialogFragment premiumMediaCancelDialogFragment);
}
