/*
 * Groups one user's profile with that user's stories and optional online status, goddess and call
 * info; the story pager builds one page per StoryUser, and only onlineStatus can be reassigned.
 */
package com.lordavex.who.ui.story.data

import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIGoddessInfo
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus

data class StoryUser(
    val user: APIUserProfile,
    val stories: ArrayList<Story>,
    var onlineStatus: APIInboxOnlineStatus?,
    val goddessInfo: APIGoddessInfo?,
    val callInfo: APICallInfo?
)
