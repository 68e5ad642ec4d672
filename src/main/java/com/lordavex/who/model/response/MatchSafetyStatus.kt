/*
 * Safety status of a match, which Gson parses from the names "0" to "3".
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

enum class MatchSafetyStatus(val value: Int) {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    SAFE(1),

    @SerializedName("2")
    PRIVATE(2),

    @SerializedName("3")
    PRIVATE_AFTER_PAID(3);

    companion object {
        /**
         * Returns the entry whose value matches, so fromValue(2) gives PRIVATE, and any unknown
         * number, such as 7, falls back to NONE.
         */
        fun fromValue(value: Int) = entries.find { it.value == value } ?: NONE
    }
}
