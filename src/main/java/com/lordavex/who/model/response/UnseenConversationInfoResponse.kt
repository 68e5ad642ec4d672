package com.lordavex.who.model.response

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null so a partial or empty payload still parses.
 */
data class UnseenConversationInfoResponse(
    @SerializedName("unseen_count")
    val unseenCount: Int? = null,
    @SerializedName("others_unseen_count")
    val othersUnseenCount: Int? = null,
    @SerializedName("timestamp")
    val timestamp: Timestamp? = null
)
