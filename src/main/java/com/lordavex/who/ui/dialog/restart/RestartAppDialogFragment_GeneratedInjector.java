/*
 * Declares the Hilt entry point in the fragment component through which RestartAppDialogFragment
 * gets its members injected; the component calls the one method with the live fragment.
 */
package com.lordavex.who.ui.dialog.restart;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RestartAppDialogFragment.class
)
public interface RestartAppDialogFragment_GeneratedInjector {
  void injectRestartAppDialogFragment(RestartAppDialogFragment restartAppDialogFragment);
}
