/*
 * Declares the Hilt entry point in the fragment component; the base dialog fragment's inject casts
 * its component to this to fill the fields.
 */
package com.lordavex.who.ui.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VipUpgradeDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VipUpgradeDialogFragment_GeneratedInjector {
  void injectVipUpgradeDialogFragment(VipUpgradeDialogFragment fragment);
}
