/*
 * Wraps an optional user and item type as a list row, and tells a diffing list whether two rows
 * are the same entry and whether their shown fields match.
 */
package com.lordavex.who.ui.blockedusers

import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.stream.model.APIUser

data class BlockedUsersUiModel(val user: APIUser?, val type: BlockedUsersItemType?) :
    BaseDiffUtil<BlockedUsersUiModel> {

    /**
     * Compares uid, redacted name, image URL and thumbnail URL in turn, and the first mismatch
     * returns false.
     */
    override fun isSameContent(newItem: BlockedUsersUiModel): Boolean {
        return if (user?.uid == newItem.user?.uid) {
            if (user?.userPublic?.redactedName == newItem.user?.userPublic?.redactedName) {
                if (user?.userPrivate?.ppImageUrl == newItem.user?.userPrivate?.ppImageUrl) {
                    return user?.userPrivate?.ppThumbnailUrl == newItem.user?.userPrivate?.ppThumbnailUrl
                } else false
            } else false
        } else false
    }

    override fun isSameItem(newItem: BlockedUsersUiModel): Boolean {
        return user?.uid == newItem.user?.uid
    }
}
