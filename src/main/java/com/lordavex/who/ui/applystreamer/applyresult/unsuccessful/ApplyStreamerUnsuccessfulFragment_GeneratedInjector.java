/*
 * Declares the method a Hilt fragment component implements, because of
 * @InstallIn(FragmentComponent.class), to inject the dependencies of an
 * ApplyStreamerUnsuccessfulFragment after the fragment is created.
 */
package com.lordavex.who.ui.applystreamer.applyresult.unsuccessful;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ApplyStreamerUnsuccessfulFragment.class
)
public interface ApplyStreamerUnsuccessfulFragment_GeneratedInjector {
  void injectUnsuccessfulFragment(ApplyStreamerUnsuccessfulFragment applyStreamerUnsuccessfulFragment);
}
