/*
 * Gson model for a page of conversations, along with pagination data and an optional premium media
 * multiplier event.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIConversationItem
import com.lordavex.who.api.APIPremiumMediaMultiplierEvent
import com.lordavex.who.stream.model.APIPaginationMeta

/**
 * rawItems takes the conversations key. Each of the three fields is null when its key is missing.
 */
data class GetConversationStatusesResponse(
    @SerializedName("conversations")
    val rawItems: List<APIConversationItem>?,
    @SerializedName("meta")
    val meta: APIPaginationMeta?,
    @SerializedName("premium_media_multiplier_event")
    val premiumMediaMultiplierEvent: APIPremiumMediaMultiplierEvent?
)
