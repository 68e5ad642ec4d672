/*
 * Entry point installed in the fragment component. Hilt_HybridPurchaseDialog casts its component
 * to this interface and calls inject to fill the dialog's fields.
 */
package com.lordavex.who.hybrid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = HybridPurchaseDialog.class)
@GeneratedEntryPoint
public interface HybridPurchaseDialog_GeneratedInjector {
  void inject(HybridPurchaseDialog t);
}
