/*
 * Gson parses a user into a public part and a private extra part, along with a favorite flag,
 * online status, goddess info, stories and livestream data. Derived properties choose a display
 * name and a VIP state from those two parts. The extension functions turn the user into an
 * APIUserProfile through the given JsonSerializer, and toStoryUser builds on that profile to add a
 * list of stories.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGoddessInfo
import com.lordavex.who.api.APIGoddessStory
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer
import java.util.ArrayList
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import org.json.JSONObject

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
        val privateName
                get() = userPrivate?.ppImageUrl

        /**
         * Uses the public redacted name first, then the private name; the result is null when
         * neither part supplies one.
         */
        val displayName
                get() = userPublic?.redactedName ?: userPrivate?.name

        /**
         * Falls back to NONE when there is no private part or it has no VIP state.
         */
        val vipState
                get() = userPrivate?.vipState ?: APIVIPState.NONE
}

/**
 * Each part is serialized to a JSON string and parsed back as a JSONObject; if the serializer
 * returns null, that argument is null.
 */
fun APIUser.toUserProfile(jsonSerializer: JsonSerializer): APIUserProfile = APIUserProfile(
    uid,
    jsonSerializer.serialize(this@toUserProfile.userPublic)?.let { JSONObject(it) },
    jsonSerializer.serialize(this@toUserProfile.userPrivate)?.let { JSONObject(it) },
    jsonSerializer
).apply {
    // The label makes isFavorite come from the APIUser, not from the profile that is the receiver
    // inside apply.
    setIsFavorite(this@toUserProfile.isFavorite)
}

fun APIUser.toStoryUser(jsonSerializer: JsonSerializer): StoryUser = StoryUser(
    user = toUserProfile(jsonSerializer),
    stories = ArrayList<Story>().also { storyList ->
        stories?.takeIf { it.size > 0 }?.forEach {
            // forEach returns Unit, so the elvis branch runs only when stories is null or empty;
            // for example, no stories and a picture URL give a single image story.
            storyList.add(Story(url = it.url, isVideo = it.isVideo, reviewStatus = 0))
        } ?: run {
            // Without stories, fall back to the profile picture
            userPrivate?.ppImageUrl?.let { storyList.add(Story(url = it, isVideo = false, reviewStatus = 0)) }
        }
    },
    onlineStatus = inboxOnlineStatus,
    goddessInfo = goddessInfo,
    callInfo = null
)
