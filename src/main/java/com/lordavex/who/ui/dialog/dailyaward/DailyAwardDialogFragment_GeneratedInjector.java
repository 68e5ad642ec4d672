/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * DailyAwardDialogFragment instance receives its injected fields.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DailyAwardDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DailyAwardDialogFragment_GeneratedInjector {
  void inject(DailyAwardDialogFragment dailyAwardDialogFragment);
}
