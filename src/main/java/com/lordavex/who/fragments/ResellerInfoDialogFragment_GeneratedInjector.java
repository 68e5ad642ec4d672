/*
 * Hilt entry point in the fragment component through which ResellerInfoDialogFragment instances
 * receive their injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ResellerInfoDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ResellerInfoDialogFragment_GeneratedInjector {
  void injectResellerInfoDialogFragment(ResellerInfoDialogFragment resellerInfoDialogFragment);
}
