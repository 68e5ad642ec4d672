/*
 * Id and timestamp of the latest match ask, set by askForMatch.
 */
package com.lordavex.who.domain.call.askmatch

import com.google.firebase.Timestamp

data class LastAskMatchData(
    val matchId: String?,
    val matchAskTime: Timestamp?
)
