/*
 * Holds one filter's loaded conversations together with its next and update values.
 */
package com.lordavex.who.ui.main.inbox.model

data class ConversationCacheByType(
    var conversations: List<BaseInboxListItem>,
    var next: String?,
    var update: String?,
)
