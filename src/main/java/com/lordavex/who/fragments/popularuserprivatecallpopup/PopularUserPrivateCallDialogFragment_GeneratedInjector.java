/*
 * Entry point installed in the fragment component; Hilt_PopularUserPrivateCallDialogFragment casts
 * its component to this interface and calls injectFragment to fill the fragment's injected
 * members.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PopularUserPrivateCallDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PopularUserPrivateCallDialogFragment_GeneratedInjector {
  void injectFragment(PopularUserPrivateCallDialogFragment fragment);
}
