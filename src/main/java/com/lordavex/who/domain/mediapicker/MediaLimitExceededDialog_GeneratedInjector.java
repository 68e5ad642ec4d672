/*
 * Entry point installed in the fragment component. The Hilt base dialog casts its component to
 * this interface and calls inject to fill MediaLimitExceededDialog's injected fields.
 */
package com.lordavex.who.domain.mediapicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaLimitExceededDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MediaLimitExceededDialog_GeneratedInjector {
  void inject(MediaLimitExceededDialog mediaLimitExceededDialog);
}
