/*
 * Gson model holding an earnings total as a Long; a missing key reads as 0.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class GetEarningsResponse(
    @SerializedName("earnings")
    val earnings: Long
)
