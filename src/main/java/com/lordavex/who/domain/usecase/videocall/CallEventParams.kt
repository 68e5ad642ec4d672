/*
 * Picks which call-event stream to observe and the Firestore path passed to it.
 */
package com.lordavex.who.domain.usecase.videocall

data class CallEventParams(
    val type: CallEventType,
    val path: String
)
