/*
 * The three presence states resolveOnlineStatus can derive; null means unknown.
 */
package com.lordavex.who.domain.onlinestatus

enum class OnlineStatus {
    BUSY,
    ONLINE,
    OFFLINE,
}
