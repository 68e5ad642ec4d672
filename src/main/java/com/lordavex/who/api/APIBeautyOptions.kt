/*
 * Holds the colors and slider offered for a beauty edit, plus the current pick of each, starting
 * at the first color and the slider default.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class APIBeautyOptions(
    @SerializedName("colors")
    val colors: List<APIColor>?,
    @SerializedName("slider")
    val slider: APISlider?
) : Parcelable {

    /**
     * first() throws when colors is a non-null empty list.
     */
    var selectedColor: APIColor? = colors?.first()
        get() = field ?: colors?.first()

    var selectedSliderValue: Int? = slider?.defaultValue
        get() = field ?: slider?.defaultValue

    val selectedColorHex: String?
        get() = this.selectedColor?.hex

    /**
     * The stored value is divided by 100, so 75 becomes "0.75".
     */
    val sliderValueText: String?
        get() = this.selectedSliderValue?.let { "${it.toFloat() / 100}" }

    /**
     * Equality and hash ignore the current selections; only colors and slider count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIBeautyOptions) return false

        if (colors != other.colors) return false
        if (slider != other.slider) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode() ?: 0
        result = 31 * result + (slider.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APIBeautyOptions(colors=$colors, slider=$slider)"
    }

}
