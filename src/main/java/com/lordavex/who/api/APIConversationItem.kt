/*
 * Holds one row of the conversation list as Gson parses it, with every property a nullable var so
 * that absent keys stay null. Besides the server data, it carries list UI state such as
 * is_selected and is_check_box_visible under JSON names as well.
 */
package com.lordavex.who.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer
import com.lordavex.who.stream.model.UserPrivate
import com.lordavex.who.stream.model.UserPublic
import java.util.Date

/**
 * The onlineStatus key is read straight into a Date here, while in APIConversationInfoBySharedId
 * the same key becomes an APIRawOnlineStatus, and timestamp lands in updatedAt; inboxOnlineStatus
 * goes through UserOnlineStatusDeserializer.
 */
data class APIConversationItem(
    @SerializedName("uid")
    var id: String?,
    @SerializedName("user")
    var userPublic: UserPublic?,
    @SerializedName("userExtra")
    var userPrivate: UserPrivate?,
    @SerializedName("is_favorite")
    var isFavorite: Boolean?,
    @SerializedName("timestamp")
    var updatedAt: Long?,
    @SerializedName("is_seen")
    var isSeen: Boolean?,
    @SerializedName("last_message_text")
    var lastMessageText: String?,
    @SerializedName("onlineStatus")
    var addresseeLastOnline: Date?,
    @SerializedName("conversation_id")
    var conversationId: String?,
    @SerializedName("should_listen_inbox_online_status")
    var shouldListenInboxOnlineStatus: Boolean?,
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer::class)
    var inboxOnlineStatus: APIInboxOnlineStatus?,
    @SerializedName("coins")
    var coins: Int?,
    @SerializedName("unseen_count")
    var unseenCount: Int?,
    @SerializedName("is_selected")
    var selected: Boolean?,
    @SerializedName("is_check_box_visible")
    var checkBoxVisible: Boolean?,
    @SerializedName("block_status")
    var blockStatus: BlockStatus?
)
