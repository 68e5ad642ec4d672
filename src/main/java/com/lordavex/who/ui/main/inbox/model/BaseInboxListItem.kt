/*
 * Common base for inbox list entries, giving id, conversation id and pin flag for diffing.
 */
package com.lordavex.who.ui.main.inbox.model

import com.lordavex.who.core.recyclerview.BaseDiffUtil

abstract class BaseInboxListItem(
    open val id: String?,
    open val conversationId: String?,
    open var pinned: Boolean?,
) : BaseDiffUtil<BaseInboxListItem>
