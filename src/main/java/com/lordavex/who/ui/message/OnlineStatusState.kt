/*
 * Pairs an online-status type with an optional last-online time.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.ui.message.model.MessageOnlineStatusType

import java.util.Date

data class OnlineStatusState(
    val type: MessageOnlineStatusType,
    val lastOnline: Date? = null
)
