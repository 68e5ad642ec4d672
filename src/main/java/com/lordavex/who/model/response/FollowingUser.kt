/*
 * Gson model of one entry in a follow list, holding the user's data in two objects read from the
 * user and userExtra keys, alongside conversation id, favourite and timestamp values, inbox online
 * status, livestream summary and earnings.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer
import com.lordavex.who.stream.model.APILivestreamBriefData

/**
 * onlineStatus is the only var and is parsed by UserOnlineStatusDeserializer rather than Gson's
 * default mapping, while conversation, livestream and earnings may be absent.
 */
data class FollowingUser(
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean,
    @SerializedName("should_listen_inbox_online_status") val shouldListenInboxOnlineStatus: Boolean,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("uid") val uid: String,
    @SerializedName("user") val userFirst: FollowingUserFirst,
    @SerializedName("userExtra") val userSecond: FollowingUserSecond,
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer::class)
    var onlineStatus: APIInboxOnlineStatus?,
    @SerializedName("livestream") val liveStreamBriefData: APILivestreamBriefData?,
    @SerializedName("earnings") val earnings: Int?
)
