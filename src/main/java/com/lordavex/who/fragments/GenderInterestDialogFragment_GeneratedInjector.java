/*
 * Hilt entry point, installed in the fragment component, through which Hilt fills
 * GenderInterestDialogFragment's @Inject fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = GenderInterestDialogFragment.class
)
public interface GenderInterestDialogFragment_GeneratedInjector {
  /**
   * Sets repository, diagnosticManager, coinInfoManager and apiAbManager on the given fragment.
   */
  void inject(GenderInterestDialogFragment fragment);
}
