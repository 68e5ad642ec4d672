/*
 * An entry point installed in the fragment component. Casting the component to this interface and
 * calling its method fills RatingDialogOverlayFragment's injected fields.
 */
package com.lordavex.who.ui.rating;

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
