/*
 * Bundles a user's profile with their stories and optional online, goddess and call info. Only
 * onlineStatus can be reassigned, though the stories list itself stays mutable.
 */
package com.lordavex.who.customviews.storyview.data

import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIGoddessInfo
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.api.APIUserProfile

data class StoryUser(
    val user: APIUserProfile,
    val stories: ArrayList<Story>,
    var onlineStatus: APIInboxOnlineStatus?,
    val goddessInfo: APIGoddessInfo?,
    val callInfo: APICallInfo?,
)
