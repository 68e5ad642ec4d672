/*
 * Gson model for one row of the call history list. It holds the other user's profile and extra
 * data, the call details, block state, messaging availability and an online status. That online
 * status is parsed by its own deserializer.
 */
package com.lordavex.who.model.response.callhistory

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIUserExtra
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.BlockStatus
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer

class APICallHistoryItem {
    @SerializedName("user")
    var user: APIUserProfile? = null

    /**
     * lateinit, so reading it before Gson has filled it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("uid")
    lateinit var uid: String

    @SerializedName("userExtra")
    val userExtra: APIUserExtra? = null

    @SerializedName("should_listen_inbox_online_status")
    val isShouldListenInboxOnlineStatus: Boolean = false

    /**
     * Gson parses this key with UserOnlineStatusDeserializer instead of default reflection. Being
     * a var, it can also be replaced after parsing.
     */
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer::class)
    var inboxOnlineStatus: APIInboxOnlineStatus? = null

    @SerializedName("is_favorite")
    private val isFavorite: Boolean = false

    @SerializedName("call_details")
    val callDetails: APICallDetail? = null

    @SerializedName("block_status")
    val blockStatus: BlockStatus? = null

    /**
     * Declared nullable, so callers must handle null as well as true and false.
     */
    @SerializedName("message_availability")
    val messageAvailability: Boolean? = false
}
