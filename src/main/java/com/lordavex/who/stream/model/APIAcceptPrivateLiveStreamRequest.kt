/*
 * Gson request body naming the private live stream to accept.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIAcceptPrivateLiveStreamRequest(

    @SerializedName("livestream_id")
    val liveStreamId: String? = null
)
