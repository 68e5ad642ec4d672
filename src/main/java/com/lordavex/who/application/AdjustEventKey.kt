package com.lordavex.who.application

/**
 * The Adjust event tokens of one app. eventToken is the token of the female gender selection made
 * on the profile selection screen.
 */
data class AdjustEventKey(
    val askForMatchEventToken: String,
    val privateCallStartEventToken: String,
    val privateCallAcceptEventToken: String,
    val privateCallRejectEventToken: String,
    val privateCallCancelEventToken: String,
    val privateCallEndEventToken: String,
    val subscriptionEventToken: String,
    val eventToken: String,
)
