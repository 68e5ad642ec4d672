/*
 * Converts a call history item from the API into a row model. It returns null when the item has no
 * usable user id.
 */
@file:JvmName("CallHistoryUiModelKt")

package com.lordavex.who.ui.main.callhistory.model

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.model.response.callhistory.APICallHistoryItem

fun APICallHistoryItem.toUiModel(jsonSerializer: JsonSerializer): CallHistoryUiModel? {
    // Without a user id, build the profile from the extra user data of the call
    if (user?.uid == null && userExtra != null) {
        val newUser = APIUserProfile(uid, null, jsonSerializer)
        newUser.setName(userExtra?.name)
        newUser.setPpImageUrl(userExtra?.ppImageURL)
        newUser.setPpThumbnailUrl(user?.ppThumbnailUrl)
        newUser.setVipState(userExtra?.vipState)
        // Assigns the built profile to the item itself, so the API item is changed by this
        // conversion.
        user = newUser
    }

    return if (user?.uid != null) {
        // A missing block status becomes false rather than null.
        CallHistoryUiModel(user, callDetails, inboxOnlineStatus, messageAvailability, blockStatus?.isBlocked ?: false)
    } else {
        null
    }
}
