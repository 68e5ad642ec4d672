/*
 * Gson-mapped payload with an optional numeric id and optional title and body texts.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class PremiumMediaSendingFinishedData(
    @SerializedName("id") val id: Int?,
    @SerializedName("title_text") val titleText: String?,
    @SerializedName("body_text") val bodyText: String?
)
