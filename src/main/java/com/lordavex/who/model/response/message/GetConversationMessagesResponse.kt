/*
 * Holds one page of a conversation's messages as parsed by Gson from JSON, with pagination
 * metadata and the media, call, online and block status sent alongside it.
 */
package com.lordavex.who.model.response.message

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIMediaInfo
import com.lordavex.who.api.APIRawOnlineStatus
import com.lordavex.who.api.BlockStatus
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.stream.model.APIPaginationMeta
import java.util.ArrayList

/**
 * Every field is nullable and stays null when its key is absent; the message list is read from the
 * "messages" key.
 */
data class GetConversationMessagesResponse(
    @SerializedName("messages")
    var items: ArrayList<APIBaseConversationMessage>?,
    @SerializedName("meta")
    var meta: APIPaginationMeta?,
    @SerializedName("media_info")
    var mediaInfo: APIMediaInfo?,
    @SerializedName("call_info")
    var callInfo: APICallInfo?,
    @SerializedName("onlineStatus")
    var rawOnlineStatus: APIRawOnlineStatus?,
    @SerializedName("block_status")
    var blockStatus: BlockStatus?
)
