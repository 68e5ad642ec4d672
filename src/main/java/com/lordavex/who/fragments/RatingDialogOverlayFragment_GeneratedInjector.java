/*
 * Hilt entry point, installed in the fragment component, through which RatingDialogOverlayFragment
 * receives its injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RatingDialogOverlayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RatingDialogOverlayFragment_GeneratedInjector {
  void injectRatingDialogOverlayFragment(RatingDialogOverlayFragment ratingDialogOverlayFragment);
}
