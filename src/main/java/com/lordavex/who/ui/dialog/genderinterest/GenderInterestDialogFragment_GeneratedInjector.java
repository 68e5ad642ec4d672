/*
 * Declares one injection hook for GenderInterestDialogFragment, installed in the fragment
 * component and tagged with that fragment as its originating class.
 */
package com.lordavex.who.ui.dialog.genderinterest;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = GenderInterestDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GenderInterestDialogFragment_GeneratedInjector {
  /**
   * Takes the fragment and fills its fields in place; nothing is returned.
   */
  void injectGenderInterestDialogFragment(GenderInterestDialogFragment genderInterestDialogFragment);
}
