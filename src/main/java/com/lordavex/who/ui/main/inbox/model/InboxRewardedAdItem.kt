/*
 * Rewarded-ad row in the inbox list; pinned is a var, so it can be flipped on this object without
 * a copy.
 */
package com.lordavex.who.ui.main.inbox.model

data class InboxRewardedAdItem(
    override val id: String?,
    override val conversationId: String?,
    override var pinned: Boolean?,
) : BaseInboxListItem(id = id, conversationId = conversationId, pinned = pinned) {

    /**
     * Same content means the same id and pin flag, so flipping pinned alone marks the row as
     * changed.
     */
    override fun isSameContent(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id &&
                pinned == newItem.pinned
    }

    override fun isSameItem(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id
    }

    override fun toString(): String {
        return "InboxRewardedAdItem(id=$id, conversationId=$conversationId, isPinned=$pinned)"
    }
}
