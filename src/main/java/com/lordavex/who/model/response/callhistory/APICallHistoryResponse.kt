/*
 * Gson model for one page of call history: the list of call rows plus pagination metadata, which
 * may be null.
 */
package com.lordavex.who.model.response.callhistory

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIPaginationMeta

data class APICallHistoryResponse(
    @SerializedName("calls")
    var callList: List<APICallHistoryItem>,
    @SerializedName("meta")
    var meta: APIPaginationMeta?
)
