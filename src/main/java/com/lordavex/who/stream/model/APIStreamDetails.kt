/*
 * State of one livestream as Gson parses it from the server: whether it was accepted, its type,
 * viewer and coin counts, earnings, restriction, duration and finish time, Agora connection data,
 * the private entry gift and the chat permissions.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

/**
 * The JSON "type" value becomes an APIStreamType through the enum's SerializedName values, and
 * fields declared nullable, such as restrictType, finishedAt and the Agora tokens, hold null when
 * their key is missing.
 */
data class APIStreamDetails (
        @SerializedName("is_accepted") var isAccepted: Boolean,
        @SerializedName("type") var streamType: APIStreamType,
        @SerializedName("viewer_count") var viewerCount: Int,
        @SerializedName("overall_viewer_count") var overallViewerCount : Int,
        @SerializedName("coin_count") var coinCount: Int,
        @SerializedName("total_earnings") var totalEarnings : Int,
        @SerializedName("restrict_type") var restrictType: APILiveStreamRestrictType?,
        @SerializedName("initial_stream_message") var systemMessage : String?,
        @SerializedName("total_duration") var totalDuration : Float?,
        @SerializedName("finished_at") var finishedAt: Long?,
        @SerializedName("channel_id") var channelId: String?,
        @SerializedName("agora_id") var agoraId: Long,
        @SerializedName("agora_host_id") var agoraHostId: Long?,
        @SerializedName("agora_channel_token") var agoraChannelToken: String?,
        @SerializedName("agora_rtm_token") var agoraRtmToken: String?,
        @SerializedName("private_livestream_gift") var privateLiveStreamGift: APIGift?,
        @SerializedName("closed_to_private_call") var privateCallDisabled: Boolean?,
        @SerializedName("chat_permissions") var chatPermissions: List<APIChatPermissions>?
)
