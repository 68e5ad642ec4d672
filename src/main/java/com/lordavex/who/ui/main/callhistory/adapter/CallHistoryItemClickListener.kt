/*
 * Callbacks a call history row uses to report taps on message, profile and video call.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import com.lordavex.who.api.APIUserProfile

interface CallHistoryItemClickListener {
    fun onMessageClicked(userProfile: APIUserProfile)
    fun onProfileClicked(otherUid: String)
    fun onVideoCallClicked(otherUid: String)
}
