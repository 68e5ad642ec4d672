/*
 * Declares the Hilt entry point, installed in the fragment component, through which the generated
 * component injects dependencies into a ReportUserBottomSheetFragment instance.
 */
package com.lordavex.who.ui.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReportUserBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReportUserBottomSheetFragment_GeneratedInjector {
  void inject(ReportUserBottomSheetFragment reportUserBottomSheetFragment);
}
