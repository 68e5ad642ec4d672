/*
 * Declares the member-injection method that a Hilt fragment component takes on through @InstallIn,
 * used to fill an ApplyStreamerSuccessfulFragment's dependencies once it has been created.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ApplyStreamerSuccessfulFragment.class
)
public interface ApplyStreamerSuccessfulFragment_GeneratedInjector {
  void injectSuccessfulFragment(ApplyStreamerSuccessfulFragment applyStreamerSuccessfulFragment);
}
