/*
 * Hilt entry point installed in the fragment component; its one method lets that component fill
 * the injected fields of an AgeVerificationDialogFragment from its bindings.
 */
package com.lordavex.who.ui.dialog.verification.age;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AgeVerificationDialogFragment.class
)
public interface AgeVerificationDialogFragment_GeneratedInjector {
  void injectAgeVerificationDialogFragment(AgeVerificationDialogFragment ageVerificationDialogFragment);
}
