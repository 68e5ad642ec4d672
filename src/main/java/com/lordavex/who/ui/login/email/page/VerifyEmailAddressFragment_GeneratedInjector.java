/*
 * An entry point installed in the fragment component, which implements it, so the Hilt base class
 * can cast its generated component to this interface and inject the fragment's fields.
 */
package com.lordavex.who.ui.login.email.page;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VerifyEmailAddressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VerifyEmailAddressFragment_GeneratedInjector {
  // Hilt_VerifyEmailAddressFragment.inject() calls this once to fill the injected fields.
  void injectVerifyEmailAddressFragment(VerifyEmailAddressFragment verifyEmailAddressFragment);
}
