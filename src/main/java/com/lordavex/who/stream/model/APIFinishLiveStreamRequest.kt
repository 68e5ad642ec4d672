/*
 * Gson request body naming the live stream to finish, with the id defaulting to null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIFinishLiveStreamRequest(

    @SerializedName("livestream_id")
    val liveStreamId: String? = null
)
