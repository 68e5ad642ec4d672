/*
 * Carries one beauty edit for Gson and Parcel transport, exposing color and intensity strings
 * taken from the options' current selection.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class APIBeautyOperation(
    @SerializedName("type")
    val type: APIBeautyOperationType,
    @SerializedName("texture")
    val texture: APIBeautyOperationTexture?,
    @SerializedName("options")
    val options: APIBeautyOptions?
) : Parcelable {

    val color: String
        get() = this.options?.selectedColorHex ?: "#000000"

    /**
     * A slider value of 30 gives "0.3"; with no options or no slider selection the result is
     * "0.5".
     */
    val intensity: String
        get() = this.options?.sliderValueText ?: "0.5"

    override fun toString(): String {
        return "BeautyOperation: ${type.name} ${type.gameObject} ${type.parameter} ${texture?.name}"
    }

}
