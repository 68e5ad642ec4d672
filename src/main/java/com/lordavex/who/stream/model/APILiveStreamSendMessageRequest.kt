/*
 * Request body sending a text message to a livestream, tagged with a guid; every field may be
 * null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APILiveStreamSendMessageRequest(
        @SerializedName("guid")
        val guid: String?,

        @SerializedName("text")
        val text: String?,

        @SerializedName("livestream_id")
        val liveStreamId: String?
)
