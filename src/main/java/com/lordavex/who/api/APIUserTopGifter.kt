/*
 * Gson model of one top-gifter entry: the gifter's profile and extras, a coin count, a favourite
 * flag and inbox online status fields, with uid defaulting to an empty string.
 */
package com.lordavex.who.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer

class APIUserTopGifter {
    @SerializedName("user")
    var user: APIUserProfile? = null

    @SerializedName("coins")
    var coins = 0

    @SerializedName("userExtra")
    var userExtra: APIUserExtra? = null

    @SerializedName("is_favorite")
    var isFavorite = false

    @SerializedName("should_listen_inbox_online_status")
    var shouldListenInboxOnlineStatus: Boolean = false

    /**
     * Parsed by UserOnlineStatusDeserializer instead of Gson's default reflective mapping.
     */
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer::class)
    var inboxOnlineStatus: APIInboxOnlineStatus? = null

    @SerializedName("uid")
    var uid: String = ""
}
