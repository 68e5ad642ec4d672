/*
 * Hilt entry point in the fragment component, through which that component injects the fields of a
 * welcome-coins dialog fragment.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeCoinsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WelcomeCoinsDialogFragment_GeneratedInjector {
  void inject(WelcomeCoinsDialogFragment welcomeCoinsDialogFragment);
}
