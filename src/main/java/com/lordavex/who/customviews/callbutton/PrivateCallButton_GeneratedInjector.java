/*
 * Declares the entry point a ViewComponent implements, so a PrivateCallButton can receive its
 * injected fields through one inject(view) call.
 */
package com.lordavex.who.customviews.callbutton;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivateCallButton.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface PrivateCallButton_GeneratedInjector {
  void inject(PrivateCallButton view);
}
