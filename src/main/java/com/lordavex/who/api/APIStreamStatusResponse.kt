package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * API response model for stream status
 */
data class APIStreamStatusResponse(
    @SerializedName("livestream_id")
    val liveStreamId: String,
    @SerializedName("is_continue")
    val isContinue: Boolean
)
