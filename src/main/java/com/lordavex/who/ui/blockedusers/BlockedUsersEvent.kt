/*
 * Nested ViewEvent types that carry list changes for the blocked users screen: a batch of users,
 * one uid, or a bare signal.
 */
package com.lordavex.who.ui.blockedusers

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.stream.model.APIUser

/**
 * View events of the blocked users screen.
 */
sealed class BlockedUsersEvent {
    data class AddBlockedUserItems(val blockedUserList: List<APIUser>) : ViewEvent
    data class RemoveBlockedUserItem(val uid: String) : ViewEvent
    data object ClearBlockedUsersList : ViewEvent
    data object ShowEmptyListAdd : ViewEvent
}
