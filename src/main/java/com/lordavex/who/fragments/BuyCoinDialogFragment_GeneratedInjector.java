/*
 * Hilt entry point installed in the fragment component; its single method fills the @Inject fields
 * of a BuyCoinDialogFragment, such as its CoinLimitInfoManager.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point to inject the fragment. */
@OriginatingElement(
    topLevelClass = BuyCoinDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyCoinDialogFragment_GeneratedInjector {
  void injectBuyCoinDialogFragment(BuyCoinDialogFragment buyCoinDialogFragment);
}
