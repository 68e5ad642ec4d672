/*
 * Pairs the conversation caches for the all and unread filters.
 */
package com.lordavex.who.ui.main.inbox.model

data class ConversationCaches(
    val allFilterTypeCache: ConversationCacheByType,
    val unreadFilterTypeCache: ConversationCacheByType,
)
