/*
 * Declares the Hilt entry point through which FragmentComponent injects CallHistoryFragment;
 * because it is installed per fragment component, each fragment instance is injected separately.
 */
package com.lordavex.who.fragments.callhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CallHistoryFragment_GeneratedInjector {
  void inject(CallHistoryFragment callHistoryFragment);
}
