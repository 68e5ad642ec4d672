/*
 * Holds the optional values sent when accepting a coin-earning public call; every field defaults
 * to null.
 */
package com.lordavex.who.domain.usecase.videocall

data class AcceptCoinEarningPublicCallParam(
    val otherUserId: String? = null,
    val elapsedTime:Float? = null,
    val callDuration:Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null
)
