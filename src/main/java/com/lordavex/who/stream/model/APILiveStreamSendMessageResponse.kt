/*
 * Reply to a sent message; every field has a default, so an empty reply gives success false and no
 * events.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APILiveStreamSendMessageResponse(
        @SerializedName("success")
        var success: Boolean = false,

        @SerializedName("agora_events")
        var agoraEvents: ArrayList<APIStreamEvent>? = null
)
