/*
 * Maps API conversation items to inbox ConversationUiModel values, one at a time or a whole list
 * in order, with null flags filled in by defaults.
 */
package com.lordavex.who.ui.main.inbox.model

import com.lordavex.who.api.APIConversationItem
import com.lordavex.who.stream.model.APIUser
import java.util.Date

fun APIConversationItem.toConversationUiModel() = ConversationUiModel(
    id = id,
    user = APIUser(
        uid = id,
        isFavorite = isFavorite ?: false,
        userPrivate = userPrivate,
        userPublic = userPublic
    ),
    updatedAt = Date(updatedAt ?: 0L),
    isSeen = isSeen ?: false,
    lastMessageText = lastMessageText,
    addresseeLastOnline = addresseeLastOnline,
    conversationId = conversationId,
    shouldListenInboxOnlineStatus = shouldListenInboxOnlineStatus,
    onlineStatus = inboxOnlineStatus,
    coins = coins,
    unseenCount = unseenCount,
    isSelected = selected ?: false,
    isCheckBoxVisible = checkBoxVisible ?: false,
    blockStatus = blockStatus
)

fun List<APIConversationItem>.toConversationUiModels() = map { it.toConversationUiModel() }
