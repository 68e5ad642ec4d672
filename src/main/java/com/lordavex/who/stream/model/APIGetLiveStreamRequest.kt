/*
 * Request body naming a livestream by livestream_id, which defaults to null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIGetLiveStreamRequest(

        @SerializedName("livestream_id")
        val liveStreamId: String? = null
)
