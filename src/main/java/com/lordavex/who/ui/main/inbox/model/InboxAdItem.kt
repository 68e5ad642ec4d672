/*
 * Ad row in the inbox list, carrying an id, a conversation id and a pin flag used when rows are
 * compared.
 */
package com.lordavex.who.ui.main.inbox.model

data class InboxAdItem(
    override val id: String?,
    override val conversationId: String?,
    override var pinned: Boolean?,
) : BaseInboxListItem(id = id, conversationId = conversationId, pinned = pinned) {

    /**
     * Content matches when id and pin flag match, so a change to conversationId alone is not a
     * content change.
     */
    override fun isSameContent(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id &&
                pinned == newItem.pinned
    }

    override fun isSameItem(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id
    }

    override fun toString(): String {
        return "InboxAdItem(id=$id, conversationId=$conversationId, isPinned=$pinned)"
    }

}
