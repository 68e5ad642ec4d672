/*
 * Shared helpers for stream screens: mapping a text event into a chat LiveMessage, sending an
 * event on the active RTM channel while also handling it locally, and checking a message
 * signature.
 */
package com.lordavex.who.stream.base

import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.utilities.AgoraValidationUtil
import timber.log.Timber

fun TextStreamEventData.toLiveMessage(
    userId: String,
    streamerId: String,
    isRoomOpen: Boolean
) = LiveMessage(
    userId = userId,
    userName = name ?: "",
    userType = if (userId == streamerId) UserType.STREAMER else UserType.NORMAL,
    subscriptionType = vipState,
    messageType = when (isGiftSender) {
        // A gift-sender event becomes a gift message; false or null falls through to a normal user
        // message.
        true -> MessageType.STREAMER_GET_GIFT_FROM_NORMAL_USER
        else -> MessageType.NORMAL_USER_MESSAGE
    },
    message = text ?: "",
    translatedMessage = translatedText ?: "",
    messageId = messageId ?: "",
    isPaidUser = isPaidUser
)

/**
 * As a top-level function, this locks one class-level monitor rather than the receiver, so all
 * sends run one at a time regardless of which manager is used.
 */
@Synchronized
fun AgoraMessageManager.sendAgoraEventOnChannel(
    channelId: String?,
    data: Any,
    viewModel: CommonStreamViewModel,
    jsonSerializer: JsonSerializer
) {
    val rtmChannel = getRtmChannel()
    // Events aimed at any channel other than the currently joined one are dropped with a warning.
    if (rtmChannel != null && rtmChannel.id == channelId) {
        val jsonEvent = jsonSerializer.serialize(data)
        getRtmClient()?.createMessage()?.apply {
            text = jsonEvent
            viewModel.sendAgoraMessageOnRtmChannel(
                rtmChannel,
                this
            )
        }

        try {
            // The data is round-tripped through JSON into an APIStreamEvent and handled locally as
            // well. This runs even when no RTM client could create the message, and a parse
            // failure is only logged.
            viewModel.handleAgoraEvents(jsonSerializer.deserialize(jsonEvent, APIStreamEvent::class.java))
        } catch (ex: Exception) {
            Timber.w(ex, "sendAgoraEvents:: failed to send event via handleAgoraEvents")
        }
    } else {
        Timber.w("sendAgoraEvents::wrong active channel ($channelId), return")
    }
}

fun verifyAgoraRtmMessage(
    publicKey: String?,
    userId: String,
    channelId: String,
    messageId: String,
    data: String,
    sign: String
): Boolean {
    try {
        Timber.d("verifyAgoraRTMMessage")
        if (publicKey != null) {
            // The signed payload is userId_channelId_messageId_data; for example, u1, c9, m5 and
            // hi give u1_c9_m5_hi.
            return AgoraValidationUtil.verifyMessage(
                publicKey,
                "${userId}_${channelId}_${messageId}_$data",
                sign
            )
        }
    } catch (ex: Exception) {
        Timber.w(ex, "verifyAgoraRTMMessage")
    }
    // A null key and any exception during verification both yield false.
    return false
}
