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
) : Parcelable
