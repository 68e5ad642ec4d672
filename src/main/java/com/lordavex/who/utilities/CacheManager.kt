package com.lordavex.who.utilities

import com.lordavex.who.api.APIConversationMessage
import com.lordavex.who.api.APIConversationStatus
import com.lordavex.who.api.APIMatchHistoryItem
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the last shown messages of each conversation for the life of the process, so a
 * conversation opened again shows them at once while the fresh list loads. Keyed by conversation
 * id.
 */
@Singleton
class CacheManager @Inject constructor() {

    private val conversationMessages = ConcurrentHashMap<String, ArrayList<APIConversationMessage>>()

    /**
     * Stores a copy, so later changes to the caller's list do not reach the cache.
     */
    fun saveConversationMessages(conversationId: String, messages: List<APIConversationMessage>) {
        conversationMessages[conversationId] = ArrayList(messages)
    }

    /**
     * A copy of the cached messages, or null when nothing is cached for the conversation.
     */
    fun getCachedMessages(conversationId: String): ArrayList<APIConversationMessage>? =
        conversationMessages[conversationId]?.let { ArrayList(it) }

    fun clearMessages(conversationId: String) {
        removeConversation(conversationId)
    }

    fun removeConversation(conversationId: String) {
        conversationMessages.remove(conversationId)
    }

    fun removeConversationCache(conversationId: String) {
        removeConversation(conversationId)
    }

    fun deleteConversation(conversationId: String) {
        removeConversation(conversationId)
    }

    @Volatile
    private var pastConversations: ArrayList<APIMatchHistoryItem>? = null

    @Volatile
    private var inboxUsers: ArrayList<APIConversationStatus>? = null

    /** Keeps a copy of the last loaded past conversations. */
    fun cachePastConversations(items: ArrayList<APIMatchHistoryItem>) {
        pastConversations = ArrayList(items)
    }

    fun getCachedPastConversations(): ArrayList<APIMatchHistoryItem>? = pastConversations?.let { ArrayList(it) }

    /** Keeps a copy of the last loaded inbox conversations. */
    fun cacheInboxUsers(items: ArrayList<APIConversationStatus>) {
        inboxUsers = ArrayList(items)
    }

    fun getCachedInboxUsers(): ArrayList<APIConversationStatus>? = inboxUsers?.let { ArrayList(it) }

    /**
     * Forgets a conversation everywhere: its messages and its rows in the cached lists.
     */
    fun removeCachedConversation(conversationId: String?) {
        if (conversationId == null) return
        removeConversation(conversationId)
        pastConversations = pastConversations?.filterTo(ArrayList()) { it.conversationId != conversationId }
        inboxUsers = inboxUsers?.filterTo(ArrayList()) { it.conversationId != conversationId }
    }

    /**
     * Drops every cached conversation, as on logout or account deletion.
     */
    fun clearAll() {
        conversationMessages.clear()
        pastConversations = null
        inboxUsers = null
    }
}
