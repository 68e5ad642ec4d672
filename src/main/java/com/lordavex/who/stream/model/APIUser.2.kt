package com.lordavex.who.stream.model

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import org.json.JSONObject

/**
 * Serializes the public and private parts and re-parses them into JSONObject; a null serialization
 * leaves that part null instead of failing.
 */
fun APIUser.toUserProfile(jsonSerializer: JsonSerializer): APIUserProfile = APIUserProfile(
    uid,
    jsonSerializer.serialize(this@toUserProfile.userPublic)?.let { JSONObject(it) },
    jsonSerializer.serialize(this@toUserProfile.userPrivate)?.let { JSONObject(it) },
    jsonSerializer
).apply {
    // The constructor does not take the favorite flag, so it is copied after construction.
    isFavorite = this@toUserProfile.isFavorite
}

fun APIUser.toStoryUser(jsonSerializer: JsonSerializer): StoryUser = StoryUser(
    user = toUserProfile(jsonSerializer),
    userStory = ArrayList<Story>().also { storyList ->
        stories?.takeIf { it.size > 0 }?.forEach {
            // A non-empty story list is used as is and the profile picture is not added; null or
            // empty falls through to the profile picture.
            storyList.add(Story(url = it.url, isVideo = it.isVideo))
        } ?: run {
            // Without stories, fall back to the profile picture
            userPrivate?.ppImageUrl?.let { storyList.add(Story(url = it)) }
        }
    },
    inboxOnlineStatus = inboxOnlineStatus,
    goddessInfo = goddessInfo
)
