/*
 * Holds one call history row for display, joining a user profile with call details, online status,
 * message availability and block state. It also defines how list diffing decides whether two rows
 * match.
 */
package com.lordavex.who.ui.main.callhistory.model

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.model.response.callhistory.APICallDetail

data class CallHistoryUiModel(
    val user: APIUserProfile?,
    val callDetail: APICallDetail?,
    var onlineStatus: APIInboxOnlineStatus?,
    val messageAvailability: Boolean?,
    val blockStatus: Boolean?
): BaseDiffUtil<CallHistoryUiModel> {
    /**
     * Rows count as the same item only when the user ids match and the call details report the
     * same call. A null callDetail here yields false, so such a row never matches anything.
     */
    override fun isSameItem(newItem: CallHistoryUiModel): Boolean {
        return this.user?.uid == newItem.user?.uid &&
                this.callDetail?.isSameCall(newItem.callDetail) ?: false
    }

    /**
     * Content compares user id, name, both image urls, message availability, online status and the
     * call. blockStatus is not compared, so a change in it alone does not count as changed
     * content.
     */
    override fun isSameContent(newItem: CallHistoryUiModel): Boolean {
        return this.user?.uid == newItem.user?.uid &&
                this.user?.name == newItem.user?.name &&
                this.user?.ppImageUrl == newItem.user?.ppImageUrl &&
                this.user?.ppThumbnailUrl == newItem.user?.ppThumbnailUrl &&
                this.messageAvailability == newItem.messageAvailability &&
                this.onlineStatus == newItem.onlineStatus &&
                this.callDetail?.isSameCall(newItem.callDetail) ?: false
    }
}
