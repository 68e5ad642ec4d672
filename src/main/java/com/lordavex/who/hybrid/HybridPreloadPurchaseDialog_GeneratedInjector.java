/*
 * Entry point installed in the fragment component. Hilt_HybridPreloadPurchaseDialog casts its
 * component to this interface and calls inject to fill the dialog's fields.
 */
package com.lordavex.who.hybrid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = HybridPreloadPurchaseDialog.class)
@GeneratedEntryPoint
public interface HybridPreloadPurchaseDialog_GeneratedInjector {
  void inject(HybridPreloadPurchaseDialog t);
}
