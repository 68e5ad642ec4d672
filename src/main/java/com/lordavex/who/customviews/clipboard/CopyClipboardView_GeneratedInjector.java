/*
 * Declares the entry point a ViewComponent implements, so a CopyClipboardView can receive its
 * injected fields through inject(view).
 */
package com.lordavex.who.customviews.clipboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CopyClipboardView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface CopyClipboardView_GeneratedInjector {
  void inject(CopyClipboardView view);
}
