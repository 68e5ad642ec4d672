/*
 * Declares the Hilt entry point, installed in the fragment component, that receives a
 * MatchLimitationDialogFragment so its injected field can be filled.
 */
package com.lordavex.who.ui.dialog.matchlimitation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MatchLimitationDialogFragment.class
)
public interface MatchLimitationDialogFragment_GeneratedInjector {
  void injectMatchLimitationDialogFragment(
      MatchLimitationDialogFragment matchLimitationDialogFragment);
}
