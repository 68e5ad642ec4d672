/*
 * Lists how a game's loading is detected, each constant carrying an int code; Gson maps serialized
 * names "0" to "4" onto constants, and Parcelize makes it Parcelable.
 */
package com.lordavex.who.activities.gamecenter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class GameLoadingDetectionTypeEnum(val type: Int) : Parcelable {
    @SerializedName("0")
    UNKNOWN(0),

    @SerializedName("1")
    NO_ACTION(1),

    @SerializedName("2")
    PIXEL_BASED(2),

    @SerializedName("3")
    INIT_EVENT(3),

    @SerializedName("4")
    HYBRID_BASED(4)
}
