/*
 * Hilt entry point installed in the fragment component; its one method lets that component fill
 * the injected fields of a PhoneVerificationAwardDialogFragment from the bindings it holds.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PhoneVerificationAwardDialogFragment.class
)
public interface PhoneVerificationAwardDialogFragment_GeneratedInjector {
  void injectPhoneVerificationAwardDialogFragment(
      PhoneVerificationAwardDialogFragment phoneVerificationAwardDialogFragment);
}
