package com.lordavex.who.stream.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGoddessInfo
import com.lordavex.who.api.APIGoddessStory
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer
import java.util.ArrayList

data class APIUser (

        @SerializedName("uid") var uid: String? = null,
        @SerializedName("is_favorite") var isFavorite: Boolean = false,
        @SerializedName("userExtra") var userPrivate: UserPrivate?,
        @SerializedName("user") var userPublic: UserPublic?,
        @SerializedName("should_listen_inbox_online_status") val shouldListenInboxOnlineStatus: Boolean = false,
        @SerializedName("inboxOnlineStatus") @JsonAdapter(UserOnlineStatusDeserializer::class) val inboxOnlineStatus: APIInboxOnlineStatus? = null,
        @SerializedName("goddess_info") val goddessInfo: APIGoddessInfo? = null,
        @SerializedName("stories") val stories: ArrayList<APIGoddessStory>? = null,
        @SerializedName("livestream") val liveStreamData: APILivestreamBriefData? = null
){
        /**
         * Despite its name, this returns the profile image URL from userPrivate, not a name.
         */
        val privateName
                get() = userPrivate?.ppImageUrl

        /**
         * Uses the public redacted name first and falls back to the private name; it is null when
         * both are missing.
         */
        val displayName
                get() = userPublic?.redactedName ?: userPrivate?.name

        /**
         * Never null: a missing userPrivate or vipState gives NONE.
         */
        val vipState
                get() = userPrivate?.vipState ?: APIVIPState.NONE
}
