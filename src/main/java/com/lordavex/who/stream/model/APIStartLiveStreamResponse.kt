/*
 * Response to starting a livestream, parsed by Gson; it carries the stream and channel ids and the
 * Agora ids and tokens, where the host id and both tokens may be null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIStartLiveStreamResponse (
        @SerializedName("success") var success: Boolean,
        @SerializedName("livestream_id") var livestreamId: String,
        @SerializedName("channel_id") var channelId: String,
        @SerializedName("agora_id") var agoraId: Long,
        @SerializedName("agora_host_id") var agoraHostId: Long?,
        @SerializedName("agora_channel_token") var agoraChannelToken: String?,
        @SerializedName("agora_rtm_token") var agoraRtmToken: String?
)
