/*
 * Declares the fragment-component entry point that Hilt uses to inject
 * SpecialOfferGiftDialogFragment's fields once the fragment is attached.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SpecialOfferGiftDialogFragment.class
)
public interface SpecialOfferGiftDialogFragment_GeneratedInjector {
  void injectSpecialOfferGiftDialogFragment(
      SpecialOfferGiftDialogFragment specialOfferGiftDialogFragment);
}
