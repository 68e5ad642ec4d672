/*
 * Hilt entry point installed in the fragment component, through which that component injects the
 * fields of a verification-required dialog fragment it is given.
 */
package com.lordavex.who.ui.dialog.verification.required;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VerificationRequiredDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VerificationRequiredDialogFragment_GeneratedInjector {
  void inject(VerificationRequiredDialogFragment verificationRequiredDialogFragment);
}
