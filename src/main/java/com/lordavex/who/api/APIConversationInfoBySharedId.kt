/*
 * Holds one conversation's details as Gson reads them from the API, keyed by the JSON names in
 * each @SerializedName. Every property is a nullable var, so a missing key stays null and
 * toMatchHistoryItem chooses the fallbacks. Two keys carry online state: inboxOnlineStatus is
 * parsed by UserOnlineStatusDeserializer, while onlineStatus is read into rawOnlineStatus.
 */
package com.lordavex.who.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer
import com.lordavex.who.stream.model.UserPrivate
import com.lordavex.who.stream.model.UserPublic

/**
 * Property names differ from the JSON keys (uid becomes id, userExtra becomes userPrivate,
 * onlineStatus becomes rawOnlineStatus), so renaming a property leaves parsing unchanged, but
 * editing a key string changes which JSON field is read.
 */
data class APIConversationInfoBySharedId(
    @SerializedName("uid")
    var id: String?,
    @SerializedName("user")
    var userPublic: UserPublic?,
    @SerializedName("userExtra")
    var userPrivate: UserPrivate?,
    @SerializedName("storage")
    var storage: APIStorage?,
    @SerializedName("call_info")
    var callInfo: APICallInfo?,
    @SerializedName("media_info")
    var mediaInfo: APIMediaInfo?,
    @SerializedName("talk_time")
    var talkTime: Long?,
    @SerializedName("timestamp")
    var timestamp: Long?,
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer::class)
    var onlineStatus: APIInboxOnlineStatus?,
    @SerializedName("conversation_id")
    var conversationID: String?,
    @SerializedName("conversation_suitable_for_translation")
    var conversationSuitableForTranslation: Boolean?,
    @SerializedName("should_listen_inbox_online_status")
    var shouldListenOnlineStatus: Boolean?,
    @SerializedName("is_favorite")
    var isFavorite: Boolean?,
    @SerializedName("is_support")
    var isSupport: Boolean?,
    @SerializedName("is_official_announcement")
    var isOfficialAnnouncement: Boolean?,
    @SerializedName("should_show_coin_recovery_bar")
    var shouldShowCoinRecoveryBar: Boolean?,
    @SerializedName("is_premium_media_allowed")
    var isPremiumMediaAllowed: Boolean?,
    @SerializedName("onlineStatus")
    var rawOnlineStatus: APIRawOnlineStatus?
)
