/*
 * Keeps an ordered list of pinned inbox ids, loads it from key-value storage when created and
 * writes it back after each change. If storage has nothing, the list starts from a fixed default
 * set, and those defaults are kept when pruning. The inbox asks whether a selection can be pinned,
 * toggles pins and reorders list items through this one shared in-memory list.
 */
package com.lordavex.who.ui.main.inbox

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.ui.main.inbox.model.BaseInboxListItem
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class PinnedMessageManager @Inject constructor(
    @ApplicationScope externalScope: CoroutineScope,
    private val keyValueStorage: KeyValueStorage
) {
    private val coroutineScope = externalScope

    /**
     * Order matters, because pinItemsToTop places matching items in exactly this sequence.
     */
    private val pinnedIds = mutableListOf<String>()
    private val defaultPinnedIds =
        listOf(
            "ad_item",
            "rewarded_ad_item",
            "support",
            "who_official_global",
            "official",
            "official_agency"
        )

    init {
        // The list is filled by a coroutine launched on the injected scope, so it stays empty
        // until this load has run.
        coroutineScope.launch {
            val storedPinnedMessages = keyValueStorage.getPinnedMessageIds()
            if (storedPinnedMessages.isNullOrEmpty()) {
                pinnedIds.addAll(defaultPinnedIds)
            } else {
                pinnedIds.addAll(storedPinnedMessages)
            }
        }
    }

    private fun savePinnedIds() {
        keyValueStorage.setPinnedMessageIds(pinnedIds)
    }

    fun canPinMessages(selectedMessageIds: List<String>): Boolean {
        val totalAmount = selectedMessageIds.size + pinnedIds.size
        // A selection passes if every id in it is already pinned, which makes it an unpin, or if
        // the sum is at most 8. For example, 6 pinned plus 2 selected gives 8 and passes, while
        // plus 3 gives 9 and fails.
        return pinnedIds.containsAll(selectedMessageIds) || totalAmount <= 8
    }

    fun isPinned(messageId: String?): Boolean {
        return pinnedIds.contains(messageId)
    }

    fun isDefaultPinned(messageId: String?): Boolean {
        return defaultPinnedIds.contains(messageId)
    }

    /**
     * Moves matching items in place to the front, in pinnedIds order, and flags them. For example,
     * pinnedIds [a, b] on [x, b, a] gives [a, x, b] and then [a, b, x]. A null list comes back
     * null.
     */
    fun pinItemsToTop(items: MutableList<BaseInboxListItem>?): MutableList<BaseInboxListItem>? {
        var pinnedNumber = 0

        pinnedIds.forEach {
            val item = items?.find { item ->
                item.id == it || item.conversationId == it
            }

            if (items != null && item != null) {
                items.remove(item)
                items.add(pinnedNumber, item)
                item.pinned = true
                pinnedNumber++
            }
        }

        return items
    }

    fun removeMissingPinnedIds(conversations: List<ConversationUiModel?>?) {
        val iterator = pinnedIds.iterator()

        while (iterator.hasNext()) {
            val pinnedMessageId = iterator.next()

            val contains =
                conversations?.any { it?.conversationId == pinnedMessageId || it?.id == pinnedMessageId }

            // A null conversations list makes contains null, so nothing is pruned, and default ids
            // are never pruned.
            if (contains == false && !defaultPinnedIds.contains(pinnedMessageId)) {
                iterator.remove()
            }

        }

        savePinnedIds()
    }

    fun removePinnedIds(removedIds: List<String>) {
        // Acts only when every given id is pinned; otherwise nothing changes and nothing is saved.
        if (pinnedIds.containsAll(removedIds)) {
            pinnedIds.removeAll(removedIds)
            savePinnedIds()
        }
    }

    fun togglePinnedIds(ids: List<String>) {
        if (!canPinMessages(ids)) return

        // If all ids are already pinned they are all unpinned; otherwise the whole selection is
        // appended at the end of the list.
        if (pinnedIds.containsAll(ids)) {
            pinnedIds.removeAll(ids)
        } else {
            pinnedIds.addAll(pinnedIds.size, ids)
        }
        savePinnedIds()
    }

    companion object
}
