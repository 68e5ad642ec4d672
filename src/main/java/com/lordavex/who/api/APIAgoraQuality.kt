/*
 * Video quality tier that Gson reads as "normal" or "high_definition", the same keys
 * APIAgoraVideoQualityParams uses, and that @Parcelize lets be passed through Parcels.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class APIAgoraQuality : Parcelable {
    @SerializedName("normal")
    NORMAL,

    @SerializedName("high_definition")
    HIGH_DEFINITION
}
