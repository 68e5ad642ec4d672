/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * BlurConsentDialogFragment instance receives its injected fields.
 */
package com.lordavex.who.ui.dialog.blur;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlurConsentDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BlurConsentDialogFragment_GeneratedInjector {
  void inject(BlurConsentDialogFragment blurConsentDialogFragment);
}
