/*
 * Decoded reply to a live stream lookup, bundling the user, stream details, stream settings and
 * call info with a success flag.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICallInfo

/**
 * shouldShowRefundMessage is the only nullable field, so a missing show_refund_message reads as
 * null.
 */
data class APIGetLiveStreamResponse(
        @SerializedName("success")
        var success: Boolean,

        @SerializedName("user")
        var user: APIUser,

        @SerializedName("stream_details")
        var streamDetails: APIStreamDetails,

        @SerializedName("livestream_settings")
        var liveStreamSettings: ApiLiveStreamSettings,

        @SerializedName("call_info")
        var callInfo: APICallInfo,

        @SerializedName("show_refund_message")
        var shouldShowRefundMessage: Boolean?
)
