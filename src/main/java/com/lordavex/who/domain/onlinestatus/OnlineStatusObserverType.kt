/*
 * Screens that can observe inbox presence; each type registers once per uid.
 */
package com.lordavex.who.domain.onlinestatus

enum class OnlineStatusObserverType {
    TOP_GIFTERS,
    POPULAR_USER_TAB,
    DISCOVER_LEADERBOARD,
    DISCOVER_LIVESTREAM,
    FAVORITE_USERS_FRAGMENT,
    FAVORITE_USERS_ACTIVITY,
    CALL_HISTORY,
    INBOX;
}
