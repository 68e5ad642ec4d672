package com.lordavex.who.ui.dialog.genderinterest;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the singleton component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = GenderInterestDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface GenderInterestDialogFragment_GeneratedInjector {
  void injectGenderInterestDialogFragment(GenderInterestDialogFragment genderInterestDialogFragment);
}
