/*
 * Reply with a success flag, an optional refund flag and an optional list of stream events, both
 * of which may arrive null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APILiveStreamAgoraEventResponse(
        @SerializedName("is_refunded")
        var isRefunded: Boolean?,

        @SerializedName("agora_events")
        var agoraEvents: ArrayList<APIStreamEvent>?,

        @SerializedName("success")
        var success: Boolean
)
