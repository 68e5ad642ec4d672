package com.lordavex.who.ui.message.model

/**
 * The three presence thresholds of a conversation, in milliseconds.
 */
data class MessageOnlineStatusModel(
    val lastSeenThreshold: Int,
    val onlineThreshold: Int,
    val busyThreshold: Int
)
