/*
 * A gift video that can be passed in a Parcel: its URL, its width and height in pixels, and a
 * frame rate that may be fractional.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class APIGiftVideo(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("fps") val fps: Double
) : Parcelable
