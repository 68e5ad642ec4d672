package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A texture a beauty operation puts on its game object; path is an asset path of the app.
 */
@Parcelize
data class APIBeautyOperationTexture(
    @SerializedName("name")
    val name: String?,
    @SerializedName("path")
    val path: String
) : Parcelable
