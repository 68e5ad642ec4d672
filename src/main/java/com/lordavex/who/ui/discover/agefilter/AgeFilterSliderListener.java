/*
 * Forwards each RangeSlider value change to the static
 * AgeFilterBottomSheetDialogFragment.onRangeSliderChanged. It passes the fragment held since
 * construction, the slider, the new value and whether the user caused the change.
 */
package com.lordavex.who.ui.discover.agefilter;

import com.google.android.material.slider.RangeSlider;

public final class AgeFilterSliderListener implements RangeSlider.OnChangeListener {

    public final AgeFilterBottomSheetDialogFragment fragment;

    public AgeFilterSliderListener(AgeFilterBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float value, boolean fromUser) {
        AgeFilterBottomSheetDialogFragment.onRangeSliderChanged(this.fragment, rangeSlider, value, fromUser);
    }
}
