/*
 * Declares the entry point, installed in the fragment component, through which that component
 * fills the injected fields of an AgencyInfoDialogFragment passed to it.
 */
package com.lordavex.who.ui.dialog.agency;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AgencyInfoDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AgencyInfoDialogFragment_GeneratedInjector {
  void injectAgencyInfoDialogFragment(AgencyInfoDialogFragment agencyInfoDialogFragment);
}
