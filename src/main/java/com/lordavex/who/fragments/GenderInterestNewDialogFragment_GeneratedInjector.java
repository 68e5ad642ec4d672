/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * GenderInterestNewDialogFragment receives its @Inject fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenderInterestNewDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GenderInterestNewDialogFragment_GeneratedInjector {
  void injectGenderInterestNewDialogFragment(
      GenderInterestNewDialogFragment genderInterestNewDialogFragment);
}
