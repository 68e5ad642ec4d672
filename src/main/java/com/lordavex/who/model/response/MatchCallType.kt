/*
 * Match call types that Gson reads from the JSON names "0" to "4". value holds the same number for
 * use in code.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

enum class MatchCallType(val value: Int) {
    @SerializedName("0")
    VIDEO_OPEN_AFTER_35_SECONDS(0),

    @SerializedName("1")
    VIDEO_OPEN_AFTER_5_SECONDS(1),

    @SerializedName("2")
    VIDEO_OPEN_IMMEDIATE(2),

    @SerializedName("3")
    POPULAR_COIN_SPENDING(3),

    @SerializedName("4")
    POPULAR_COIN_EARNING(4)
}
