/*
 * Describes one conversation row in the inbox and, for list diffing, decides whether two rows are
 * the same conversation and whether they look the same. Rows match as items by id alone. Their
 * content matches only when both are ConversationUiModel and every compared field is equal.
 */
package com.lordavex.who.ui.main.inbox.model

import com.lordavex.who.api.BlockStatus
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.model.APIUser

import java.util.Date

/**
 * pinned is passed up to the base class, and the override keeps its own mutable copy.
 */
data class ConversationUiModel(
    override val id: String?,
    val user: APIUser?,
    val updatedAt: Date?,
    var isSeen: Boolean = true,
    val lastMessageText: String?,
    val addresseeLastOnline: Date?,
    override val conversationId: String?,
    val shouldListenInboxOnlineStatus: Boolean?,
    var onlineStatus: APIInboxOnlineStatus?,
    val coins: Int?,
    private val unseenCount: Int?,
    var isSelected: Boolean = false,
    var isCheckBoxVisible: Boolean = false,
    override var pinned: Boolean? = false,
    var blockStatus: BlockStatus? = null,
) : BaseInboxListItem(id, conversationId, pinned) {

    /**
     * Any other BaseInboxListItem subtype always counts as different content.
     */
    override fun isSameContent(newItem: BaseInboxListItem): Boolean {
        return when (newItem) {
            is ConversationUiModel -> {
                isContentEqual(newItem)
            }

            else -> false
        }
    }

    /**
     * Uses only id, so two rows with null ids count as the same item.
     */
    override fun isSameItem(newItem: BaseInboxListItem): Boolean {
        return id == newItem.id
    }

    /**
     * Compares field by field, including the private unseenCount and the mutable selection,
     * checkbox and pin flags, so toggling isSelected makes the row differ from its earlier copy.
     * blockStatus is not compared, so a change to it alone still reports equal content.
     */
    private fun isContentEqual(model: ConversationUiModel): Boolean {
        return id == model.id
                && user == model.user
                && updatedAt == model.updatedAt
                && isSeen == model.isSeen
                && lastMessageText == model.lastMessageText
                && addresseeLastOnline == model.addresseeLastOnline
                && conversationId == model.conversationId
                && shouldListenInboxOnlineStatus == model.shouldListenInboxOnlineStatus
                && onlineStatus == model.onlineStatus
                && unseenCount == model.unseenCount
                && coins == model.coins
                && isSelected == model.isSelected
                && isCheckBoxVisible == model.isCheckBoxVisible
                && pinned == model.pinned
    }
}
