/*
 * Holds optional slider bounds that default to 18 and 100; either getter may return null.
 */
package com.lordavex.who.customviews.rangeslider

data class RangeSliderTutorialSettings(
    private val minValue: Int? = 18,
    private val maxValue: Int? = 100,
) {

    fun getMinValue(): Int? = minValue

    fun getMaxValue(): Int? = maxValue
}
