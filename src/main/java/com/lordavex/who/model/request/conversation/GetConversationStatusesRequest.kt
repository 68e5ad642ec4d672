/*
 * Gson request body for conversation statuses: nullable next, update and filter strings, and an
 * integer tab.
 */
package com.lordavex.who.model.request.conversation

import com.google.gson.annotations.SerializedName

data class GetConversationStatusesRequest(
    @SerializedName("next") val next: String?,
    @SerializedName("update") val update: String?,
    @SerializedName("filter") val filter: String?,
    @SerializedName("tab") val tab: Int
)
