/*
 * Declares the entry point a ViewComponent implements, so a GiftSelectionView can receive its
 * injected fields through inject(view).
 */
package com.lordavex.who.customviews.giftselection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiftSelectionView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface GiftSelectionView_GeneratedInjector {
  void inject(GiftSelectionView view);
}
