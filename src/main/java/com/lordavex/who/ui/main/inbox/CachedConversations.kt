package com.lordavex.who.ui.main.inbox

import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes

/**
 * Pairs a conversation list with its tab; either may be null.
 */
data class CachedConversations(
    val tab: InboxTabTypes?,
    val conversations: List<InboxConversationModelUi>?
)
