/*
 * Request body for sending a gift in a livestream; Gson writes each field under its snake_case
 * key.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APISendLivestreamGiftRequest(
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("livestream_id")
    var livestreamId: String? = null,
    @SerializedName("gift_id")
    var giftId: Int? = null
){}
