/*
 * Hilt entry point in the fragment component that injects a PurchaseCoinFragment instance.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseCoinFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PurchaseCoinFragment_GeneratedInjector {
  void injectPurchaseCoinFragment(PurchaseCoinFragment purchaseCoinFragment);
}
