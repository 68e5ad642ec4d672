/*
 * Declares the entry point a ViewComponent implements, so a SharedIdCopyClipboardView can receive
 * its injected fields through one inject(view) call.
 */
package com.lordavex.who.customviews.clipboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SharedIdCopyClipboardView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SharedIdCopyClipboardView_GeneratedInjector {
  void inject(SharedIdCopyClipboardView view);
}
