/*
 * Entry point that the fragment component exposes, so the gift dialog fragment's component can be
 * cast to this type and used to fill the fragment's fields.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WelcomeMessageGiftDialogFragment.class
)
public interface WelcomeMessageGiftDialogFragment_GeneratedInjector {
  void inject(WelcomeMessageGiftDialogFragment welcomeMessageGiftDialogFragment);
}
