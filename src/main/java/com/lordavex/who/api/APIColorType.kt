/*
 * Solid or gradient colour kind, named "solid"/"gradient" in JSON and parcelable so it can travel
 * inside APIColor.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class APIColorType : Parcelable {
    @SerializedName("solid")
    SOLID,
    @SerializedName("gradient")
    GRADIENT
}
