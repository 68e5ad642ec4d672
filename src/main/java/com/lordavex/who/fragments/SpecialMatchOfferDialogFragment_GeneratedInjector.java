/*
 * Declares a Hilt entry point that the fragment component implements, letting the generated base
 * fragment cast that component and fill SpecialMatchOfferDialogFragment's injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Names the fragment class this entry point belongs to, so Hilt can aggregate it with that class's
 * other generated code.
 */
@OriginatingElement(
    topLevelClass = SpecialMatchOfferDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpecialMatchOfferDialogFragment_GeneratedInjector {
  // Hilt_SpecialMatchOfferDialogFragment.inject() calls this once to fill the injected fields.
  void injectSpecialMatchOfferDialogFragment(SpecialMatchOfferDialogFragment specialMatchOfferDialogFragment);
}
