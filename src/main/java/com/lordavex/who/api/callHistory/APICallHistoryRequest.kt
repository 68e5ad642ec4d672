/*
 * Gson payload pairing a missed-call-only flag with a next string, under snake_case JSON keys.
 */
package com.lordavex.who.api.callHistory

import com.google.gson.annotations.SerializedName

data class APICallHistoryRequest(
    @SerializedName("is_missed_call_only") val isMissedCallOnly: Boolean,
    @SerializedName("next") val next: String,
)
