/*
 * Entry point installed in the Hilt fragment component, so that component can be cast to this type
 * and injectFragment can fill an ApplyStreamerInReviewFragment's injected fields.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ApplyStreamerInReviewFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ApplyStreamerInReviewFragment_GeneratedInjector {
  void injectFragment(ApplyStreamerInReviewFragment applyStreamerInReviewFragment);
}
