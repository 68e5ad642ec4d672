/*
 * Gson-mapped payload carrying a single required count of unseen missed calls.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class UnseenMissedCallData(
    @SerializedName("count") val count: Int,
)
