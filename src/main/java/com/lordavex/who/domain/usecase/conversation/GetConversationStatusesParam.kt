/*
 * Groups the nullable next, update and filter strings with a required InboxTabTypes tab.
 */
package com.lordavex.who.domain.usecase.conversation

import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes

data class GetConversationStatusesParam(
        val next: String?,
        val update: String?,
        val filter: String?,
        val tab: InboxTabTypes){
}
