/*
 * Converts an API call-history item into a row view state and mutates the item along the way,
 * filling in its online status and user data before copying them out.
 */
package com.lordavex.who.fragments.callhistory

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.callHistory.APICallHistoryItem
import com.lordavex.who.utilities.InboxOnlineStatusManager

fun APICallHistoryItem.toViewState(inboxOnlineStatusManager: InboxOnlineStatusManager): CallHistoryItemViewState? {
    // Registers a listener for this uid and copies any status already cached for it.
    if (this.showOnlineStatus){
        inboxOnlineStatusManager.attachListener(this.uid)

        if (inboxOnlineStatusManager.getStatuses().containsKey(this.uid)){
            this.onlineStatus = inboxOnlineStatusManager.getStatuses()[this.uid]
        }
    }

    // The fallback profile takes the item's own uid plus the name, photo and username from the
    // detail.
    if (this.user.uid == null && this.userDetail != null) {
        // if user data is null but user data from detail field
        // exists, pass detail user data to user data field

        val userProfile = APIUserProfile(this.uid, null)
        userProfile.name = this.userDetail!!.name
        userProfile.photo = this.userDetail!!.photo
        userProfile.username = this.userDetail!!.username

        this.user = userProfile
    }

    // Items that still lack a user uid after the detail fallback produce no row.
    return if (this.user.uid != null) {
        CallHistoryItemViewState(
            this.user, this.detail, this.visibility, this.onlineStatus
        )
    } else {
        // if user data is null return null
        null
    }
}
