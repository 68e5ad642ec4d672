/*
 * Declares the Hilt entry point in the view component whose inject method fills a BigGiftView's
 * dependencies once it has been constructed.
 */
package com.lordavex.who.customviews;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BigGiftView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface BigGiftView_GeneratedInjector {
  void inject(BigGiftView view);
}
