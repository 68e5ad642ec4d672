/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * BuyCoinDialogFragment instance receives its injected fields.
 */
package com.lordavex.who.ui.dialog.buycoin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyCoinDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyCoinDialogFragment_GeneratedInjector {
  void inject(BuyCoinDialogFragment buyCoinDialogFragment);
}
