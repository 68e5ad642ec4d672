/*
 * Declares the fragment-component entry point that Hilt uses to inject
 * SpecialOfferCoinDialogFragment's fields once the fragment is attached.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SpecialOfferCoinDialogFragment.class
)
public interface SpecialOfferCoinDialogFragment_GeneratedInjector {
  void injectSpecialOfferCoinDialogFragment(
      SpecialOfferCoinDialogFragment specialOfferCoinDialogFragment);
}
