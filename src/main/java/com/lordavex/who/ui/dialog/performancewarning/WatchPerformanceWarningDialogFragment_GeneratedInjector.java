/*
 * Declares the Hilt entry point, installed in the fragment component, that receives a
 * WatchPerformanceWarningDialogFragment so its injected field can be filled.
 */
package com.lordavex.who.ui.dialog.performancewarning;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchPerformanceWarningDialogFragment.class
)
public interface WatchPerformanceWarningDialogFragment_GeneratedInjector {
  void injectWatchPerformanceWarningDialogFragment(
      WatchPerformanceWarningDialogFragment watchPerformanceWarningDialogFragment);
}
