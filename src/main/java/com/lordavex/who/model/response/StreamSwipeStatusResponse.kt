package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIStreamStatusResponse

/**
 * Reply to a stream status check: one status per requested livestream id.
 */
data class StreamSwipeStatusResponse(
    @SerializedName("statuses")
    val statuses: List<APIStreamStatusResponse>?
)
