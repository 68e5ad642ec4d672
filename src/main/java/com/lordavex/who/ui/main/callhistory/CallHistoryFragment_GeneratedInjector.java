/*
 * Declares the entry point that Hilt's fragment component implements, so a CallHistoryFragment can
 * ask that component to fill its injected fields.
 */
package com.lordavex.who.ui.main.callhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CallHistoryFragment_GeneratedInjector {
  void injectCallHistoryFragment(CallHistoryFragment callHistoryFragment);
}
