/*
 * Connection details for a live stream, decoded by Gson: type, channel id, viewer count, and Agora
 * user, host and token values.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * agoraId is a non-null Long while the host id and tokens are nullable, so only those may be
 * absent.
 */
data class APILiveStreamInfo(
        @SerializedName("type")
        var type: APIStreamType,

        @SerializedName("channel_id")
        var channelId: String?,

        @SerializedName("viewer_count")
        var viewerCount: Int,

        @SerializedName("agora_id")
        var agoraId: Long,

        @SerializedName("agora_host_id")
        var agoraHostId: Long?,

        @SerializedName("agora_channel_token")
        var agoraChannelToken: String?,

        @SerializedName("agora_rtm_token")
        var agoraRtmToken: String?
)
