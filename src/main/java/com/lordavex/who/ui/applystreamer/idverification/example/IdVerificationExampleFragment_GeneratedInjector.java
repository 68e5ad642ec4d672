/*
 * Declares the member-injection method that FragmentComponent takes on through @InstallIn, used to
 * fill an IdVerificationExampleFragment's dependencies once the fragment exists.
 */
package com.lordavex.who.ui.applystreamer.idverification.example;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = IdVerificationExampleFragment.class
)
public interface IdVerificationExampleFragment_GeneratedInjector {
  void injectExampleFragment(IdVerificationExampleFragment idVerificationExampleFragment);
}
