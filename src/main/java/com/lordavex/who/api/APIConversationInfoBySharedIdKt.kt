/*
 * Turns a conversation-info response into an APIMatchHistoryItem and fills in fallbacks for its
 * nullable fields.
 */
package com.lordavex.who.api

import com.lordavex.who.domain.converter.JsonSerializer
import org.json.JSONObject
import java.util.Date

fun APIConversationInfoBySharedId.toMatchHistoryItem(jsonSerializer: JsonSerializer): APIMatchHistoryItem {
    // Round-trips the public user through the JsonSerializer into a JSONObject; a null user or a
    // null serializer result leaves this null.
    val userPublicJson =
        userPublic?.let { jsonSerializer.serialize(it)?.let { json -> JSONObject(json) } }
    val user = APIUserProfile(id, userPublicJson, jsonSerializer.serialize(userPrivate)?.let { JSONObject(it) }, jsonSerializer)
    // Epoch-millisecond Longs become Dates, and nullable flags collapse with == true, so a null
    // isFavorite counts as false; the last argument only records whether rawOnlineStatus was
    // present.
    return APIMatchHistoryItem(
        id,
        user,
        talkTime,
        timestamp?.let { Date(it) },
        rawOnlineStatus?.lastOnline?.let { Date(it) },
        rawOnlineStatus?.lastBusy?.let { Date(it) },
        storage,
        callInfo,
        mediaInfo,
        conversationID,
        conversationSuitableForTranslation == true,
        shouldListenOnlineStatus == true,
        onlineStatus,
        isFavorite == true,
        isSupport == true,
        isPremiumMediaAllowed == true,
        isOfficialAnnouncement == true,
        shouldShowCoinRecoveryBar == true,
        rawOnlineStatus != null
    )
}
