package com.lordavex.who.stream.model

import com.lordavex.who.api.APICallInfo

/**
 * Holds one livestream's state; the first five properties can be reassigned, and settings and
 * shouldUpdate default to null.
 */
data class StreamData(
    var liveStreamId: String,
    var streamDetails: APIStreamDetails,
    var streamerInfo: APIUser,
    var finished: Boolean,
    var liveStreamSettings: ApiLiveStreamSettings? = null,
    val callInfo: APICallInfo,
    val isPrivateCallDisabled: Boolean?,
    val shouldShowRefundMessage: Boolean? = false,
    val shouldUpdate : Boolean? = null
)
