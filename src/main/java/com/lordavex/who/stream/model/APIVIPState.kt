/*
 * Maps a numeric VIP tier to an enum, which Gson reads from the JSON strings "0" to "3".
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIVIPState(val value: Int) {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    BRONZE(1),

    @SerializedName("2")
    SILVER(2),

    @SerializedName("3")
    GOLD(3);

    val isVip: Boolean
        get() = this != NONE

    companion object {
        /**
         * Unknown numbers fall back to NONE, so fromValue(7) gives NONE and isVip is false.
         */
        fun fromValue(value: Int) = values().find { it.value == value } ?: NONE
    }
}
