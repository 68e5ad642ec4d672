/*
 * Entry point installed in the fragment component. A component cast to this interface fills
 * OverSizedSelectionDialogFragment's injected fields when inject is called.
 */
package com.lordavex.who.domain.mediapicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OverSizedSelectionDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OverSizedSelectionDialogFragment_GeneratedInjector {
  void inject(OverSizedSelectionDialogFragment overSizedSelectionDialogFragment);
}
