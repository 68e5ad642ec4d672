/*
 * Placeholder row in the inbox list during pagination, compared with other rows by its id and pin
 * flag only.
 */
package com.lordavex.who.ui.main.inbox.model

data class InboxPaginationPlaceHolderItem(
    override val id: String?,
    override val conversationId: String?,
    override var pinned: Boolean?
) : BaseInboxListItem(id = id, conversationId = conversationId, pinned = pinned) {

    override fun isSameContent(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id &&
                pinned == newItem.pinned
    }

    /**
     * Identity rests on id alone, so two placeholders whose ids are both null count as the same
     * row.
     */
    override fun isSameItem(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id
    }

    override fun toString(): String {
        return "InboxPaginationPlaceHolderItem(id=$id, conversationId=$conversationId, isPinned=$pinned)"
    }
}
