/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * GiftSelectionBottomSheet instance is passed in so its injected fields can be filled.
 */
package com.lordavex.who.ui.dialog.giftselection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GiftSelectionBottomSheet.class
)
public interface GiftSelectionBottomSheet_GeneratedInjector {
  void injectGiftSelectionBottomSheet(GiftSelectionBottomSheet giftSelectionBottomSheet);
}
