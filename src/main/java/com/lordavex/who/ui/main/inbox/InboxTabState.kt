/*
 * Snapshot of inbox tab state; copy() is shallow, so copies share the same mutable HashMap.
 */
package com.lordavex.who.ui.main.inbox

import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes

data class InboxTabState(
    val unseenOthersBadgeCount: Int = 0,
    val currentTab: InboxTabTypes? = null,
    val tabToIsConversationsEmpty: HashMap<InboxTabTypes, Boolean> = HashMap(),
    val isFetching: Boolean? = null
)
