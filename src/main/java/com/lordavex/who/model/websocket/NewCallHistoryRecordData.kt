/*
 * Gson-mapped payload pairing a call history item, read from key call, with a missed-call flag.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.model.response.callhistory.APICallHistoryItem

data class NewCallHistoryRecordData(
    @SerializedName("call") val callHistory: APICallHistoryItem,
    @SerializedName("is_missedCall") val isMissedCall: Boolean,
)
