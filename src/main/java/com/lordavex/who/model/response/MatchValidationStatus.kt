/*
 * Validation progress of a match. Gson maps "0" to "3" onto NONE, WAITING, ACCEPTED and DECLINED,
 * and it reads any unlisted value as null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

enum class MatchValidationStatus {
    @SerializedName("0")
    NONE,

    @SerializedName("1")
    WAITING,

    @SerializedName("2")
    ACCEPTED,

    @SerializedName("3")
    DECLINED
}
