/*
 * Hilt entry point in the fragment component; calling injectPremiumMediaDisplayFragment with a
 * fragment fills its injected fields from that component's bindings.
 */
package com.lordavex.who.ui.premiummedia.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaDisplayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumMediaDisplayFragment_GeneratedInjector {
  void injectPremiumMediaDisplayFragment(PremiumMediaDisplayFragment premiumMediaDisplayFragment);
}
