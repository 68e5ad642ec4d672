/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * CrazySaleOverlayFragment instance receives its injected fields.
 */
package com.lordavex.who.ui.dialog.crazysale;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CrazySaleOverlayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CrazySaleOverlayFragment_GeneratedInjector {
  void inject(CrazySaleOverlayFragment crazySaleOverlayFragment);
}
