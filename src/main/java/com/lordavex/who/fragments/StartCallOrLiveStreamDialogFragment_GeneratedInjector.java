/*
 * Hilt entry point installed in FragmentComponent; the fragment's Hilt base class calls inject to
 * fill its appSessionManager field.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartCallOrLiveStreamDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StartCallOrLiveStreamDialogFragment_GeneratedInjector {
  void inject(StartCallOrLiveStreamDialogFragment startCallOrLiveStreamDialogFragment);
}
