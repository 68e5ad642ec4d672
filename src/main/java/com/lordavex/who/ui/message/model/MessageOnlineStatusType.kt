/*
 * Lists four states: HIDE, BUSY, ONLINE and LAST_ONLINE, which carry no data.
 */
package com.lordavex.who.ui.message.model

enum class MessageOnlineStatusType {

    HIDE,
    BUSY,
    ONLINE,
    LAST_ONLINE
}
