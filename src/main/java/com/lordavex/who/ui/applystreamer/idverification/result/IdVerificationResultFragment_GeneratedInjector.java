/*
 * Declares the method that a Hilt FragmentComponent implements through @InstallIn to fill an
 * IdVerificationResultFragment's injected members after creation.
 */
package com.lordavex.who.ui.applystreamer.idverification.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = IdVerificationResultFragment.class
)
public interface IdVerificationResultFragment_GeneratedInjector {
  void injectResultFragment(IdVerificationResultFragment idVerificationResultFragment);
}
