/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * inject fields into an IncomingPrivateCallDialogFragment instance.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IncomingPrivateCallDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IncomingPrivateCallDialogFragment_GeneratedInjector {
  void injectIncomingPrivateCallDialogFragment(
      IncomingPrivateCallDialogFragment incomingPrivateCallDialogFragment);
}
