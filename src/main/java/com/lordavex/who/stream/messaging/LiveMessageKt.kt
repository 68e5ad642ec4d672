/*
 * Converts a LiveMessage into the LiveMessageViewState used for display, copying the fields
 * one-to-one.
 */
package com.lordavex.who.stream.messaging

/**
 * is_gift_sender becomes isGiftSender, and isStreamActivity comes from the caller, not from the
 * message.
 */
fun LiveMessage.toViewState(isStreamActivity: Boolean) = LiveMessageViewState(
    userId = userId,
    streamerId = streamerId,
    userName = userName,
    userLevel = userLevel,
    userType = userType,
    userImagePath = userImagePath,
    subscriptionType = subscriptionType,
    messageType = messageType,
    message = message,
    translatedMessage = translatedMessage,
    messageId = messageId,
    peerId = peerId,
    livestreamId = livestreamId,
    hasGift = hasGift,
    giftId = giftId,
    giftName = giftName,
    giftImage = giftImage,
    giftCount = giftCount,
    cost = cost,
    profileImageOfStreamer = profileImageOfStreamer,
    thumbnailProfileImageOfStreamer = thumbnailProfileImageOfStreamer,
    isGiftSender = is_gift_sender,
    isPaidUser = isPaidUser,
    isStreamActivity = isStreamActivity,
)
