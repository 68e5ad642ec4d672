/*
 * Entry point in Hilt's view component: Hilt_CardPreviewView casts its component to this interface
 * and calls inject to fill a CardPreviewView's fields.
 */
package com.lordavex.who.stream.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardPreviewView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface CardPreviewView_GeneratedInjector {
  void inject(CardPreviewView cardPreview);
}
