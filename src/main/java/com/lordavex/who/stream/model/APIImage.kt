/*
 * Image record with an id, a full url and a thumbnail url, decoded by Gson and passable between
 * Android components as a Parcelable.
 */
package com.lordavex.who.stream.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class APIImage(
        @SerializedName("image_id")
        val imageId: String,

        @SerializedName("url")
        val url: String,

        @SerializedName("thumbnail_url")
        val thumbnailUrl: String
) : Parcelable
