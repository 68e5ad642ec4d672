/*
 * Pairs an inbox tab with its conversation list; both fields may be null.
 */
package com.lordavex.who.ui.main.inbox

import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel

data class CachedConversations(
    val tab: InboxTabTypes?,
    val conversations: List<ConversationUiModel>?
)
