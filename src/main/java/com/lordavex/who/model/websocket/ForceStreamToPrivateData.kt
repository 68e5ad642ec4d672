/*
 * Gson model of a message that switches a stream to private, with livestream and channel ids,
 * warning text, a success flag, and Agora ids, tokens and events.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIStreamEvent

data class ForceStreamToPrivateData(
    @SerializedName("livestream_id")
    var livestreamId: String,

    @SerializedName("warning_message")
    var warningMessage: String,

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("channel_id")
    var channelId: String,

    @SerializedName("agora_id")
    var agoraId: Long,

    @SerializedName("agora_host_id")
    var agoraHostId: Long?,

    @SerializedName("agora_channel_token")
    var agoraChannelToken: String?,

    @SerializedName("agora_rtm_token")
    var agoraRtmToken: String?,

    @SerializedName("agora_events")
    var agoraEvents: ArrayList<APIStreamEvent>?,

    var systemMessage: String?
)
