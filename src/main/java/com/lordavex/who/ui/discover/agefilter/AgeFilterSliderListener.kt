/*
 * Passes every change of the age range slider to the fragment's companion handler, along with the
 * fragment it was built with, so that fragment's fields and label follow the thumbs.
 */
package com.lordavex.who.ui.discover.agefilter

import com.google.android.material.slider.RangeSlider

class AgeFilterSliderListener(
    private val fragment: AgeFilterBottomSheetDialogFragment,
): RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        AgeFilterBottomSheetDialogFragment.onRangeSliderChanged(
            fragment = fragment,
            slider = slider,
            value = value,
            fromUser = fromUser
        )
    }
}
