/*
 * Banner link types are read from JSON strings "0" to "4" and also carry the same number as an Int
 * value, so the annotation and the value must be changed together.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIBannerLinkType(val value: Int) {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    HYBRID_GENERIC(1),

    @SerializedName("2")
    HYBRID_MULTI_PAYMENT(2),

    @SerializedName("3")
    GAME_CENTER(3),

    @SerializedName("4")
    GENERIC(4)
}
