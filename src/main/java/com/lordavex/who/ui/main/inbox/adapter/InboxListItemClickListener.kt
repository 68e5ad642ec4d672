/*
 * Callbacks the inbox list raises for taps on rewarded ads, badges and conversation rows, for long
 * presses, and for opening a conversation.
 */
package com.lordavex.who.ui.main.inbox.adapter

import com.lordavex.who.ui.main.inbox.model.ConversationUiModel

interface InboxListItemClickListener {
    fun onRewardedAdClicked()

    fun onAgencyBadgeClick()

    fun onResellerBadgeClick()

    fun onListItemClicked(item: ConversationUiModel)

    fun onListItemLongClicked()

    fun navigateToMessageActivity(conversation: ConversationUiModel)
}
