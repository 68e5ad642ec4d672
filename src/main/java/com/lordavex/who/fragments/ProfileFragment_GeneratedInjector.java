/*
 * Hilt entry point, installed in the fragment component, through which ProfileFragment receives
 * its injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFragment_GeneratedInjector {
  /**
   * Fills ProfileFragment's four injected fields from the component.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
