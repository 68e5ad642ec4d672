package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so a color can travel in a Bundle or Intent.
 */
@Parcelize
data class APIColor(
    @SerializedName("type")
    val type: APIColorType,
    @SerializedName("values")
    val values: List<String>
) : Parcelable {
    // the colour as "#RRGGBB": the first value (a solid colour has one)
    val hex: String
        get() = values.first()
}
