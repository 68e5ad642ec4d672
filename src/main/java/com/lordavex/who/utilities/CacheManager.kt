package com.lordavex.who.utilities

import com.lordavex.who.api.APIConversationMessage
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

    /**
     * Drops every cached conversation, as on logout or account deletion.
     */
    fun clearAll() {
        conversationMessages.clear()
    }
}
