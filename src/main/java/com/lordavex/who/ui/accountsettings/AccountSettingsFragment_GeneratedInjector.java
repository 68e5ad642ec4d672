/*
 * Declares the Hilt entry point in the fragment component that Hilt_AccountSettingsFragment casts
 * its component to when it injects an AccountSettingsFragment.
 */
package com.lordavex.who.ui.accountsettings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AccountSettingsFragment_GeneratedInjector {
  void injectFragment(AccountSettingsFragment unused);
}
