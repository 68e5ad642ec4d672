/*
 * A Hilt entry point installed in the fragment component, whose inject method lets that component
 * fill the @Inject fields of CoinGainsBottomSheetDialog.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoinGainsBottomSheetDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CoinGainsBottomSheetDialog_GeneratedInjector {
  void inject(CoinGainsBottomSheetDialog coinGainsBottomSheetDialog);
}
