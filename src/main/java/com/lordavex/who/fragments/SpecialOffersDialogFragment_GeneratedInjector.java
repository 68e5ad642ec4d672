/*
 * Declares the Hilt entry point, installed in the fragment component, through which the generated
 * base fragment fills SpecialOffersDialogFragment's injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpecialOffersDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpecialOffersDialogFragment_GeneratedInjector {
  // Hilt_SpecialOffersDialogFragment.inject() calls this once to fill the injected fields.
  void injectSpecialOffersDialogFragment(SpecialOffersDialogFragment specialOffersDialogFragment);
}
