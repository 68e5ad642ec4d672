/*
 * Carries everything one chat row needs to render: sender identity, level and subscription, the
 * message text and its translation, gift details and streamer profile images. Every field is
 * mutable and has a default.
 */
package com.lordavex.who.stream.messaging

import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.UserType

/**
 * Built with no arguments, it describes a system message from a streamer-type user at level "14",
 * since those are the defaults of messageType, userType and userLevel.
 */
data class LiveMessageViewState(
    var userId: String? = "0",
    var streamerId: String? = "",
    var userName: String? = "",
    var userLevel: String? = "14",
    var userType: UserType? = UserType.STREAMER,
    var userImagePath: String? = "",
    var subscriptionType: APIVIPState? = APIVIPState.NONE,
    var messageType: MessageType = MessageType.SYSTEM_MESSAGE,
    var message: String = "",
    var translatedMessage: String = "",
    var messageId: String = "",
    var peerId: String = "",
    var livestreamId: String = "",
    var hasGift: Boolean? = false,
    var giftId: Int? = 0,
    var giftName: String? = "",
    var giftImage: String? = "",
    var giftCount: String? = "",
    var cost: Int? = null,
    var profileImageOfStreamer: String? = null,
    var thumbnailProfileImageOfStreamer: String? = null,
    var isGiftSender: String? = null,
    var isPaidUser: Boolean? = null,
    var isStreamActivity: Boolean = false,
)
