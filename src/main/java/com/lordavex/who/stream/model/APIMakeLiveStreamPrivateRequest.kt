/*
 * Request body naming a livestream and a gift; both fields default to null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIMakeLiveStreamPrivateRequest(
    @SerializedName("livestream_id")
    val liveStreamId: String? = null,

    @SerializedName("gift_id")
    val giftId: Int? = null,
)
