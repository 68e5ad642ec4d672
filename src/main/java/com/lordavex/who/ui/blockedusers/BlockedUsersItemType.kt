package com.lordavex.who.ui.blockedusers

/**
 * Row kinds for the blocked users list, each with an integer value.
 */
enum class BlockedUsersItemType(val value: Int) {
    BLOCKED_USER(0), AD_ITEM(1)
}
