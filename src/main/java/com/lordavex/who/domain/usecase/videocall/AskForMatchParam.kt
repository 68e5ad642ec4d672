/*
 * Wraps the optional match-ask id sent when asking for a match.
 */
package com.lordavex.who.domain.usecase.videocall

data class AskForMatchParam(
    val matchAskId: String?
)
