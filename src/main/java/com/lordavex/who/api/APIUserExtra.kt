/*
 * Gson model of a user's extra profile data (two image URLs, VIP state and name), where each field
 * stays null when its key is missing.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

class APIUserExtra {
    @SerializedName("ppImageURL")
    val ppImageURL: String? = null

    @SerializedName("ppThumbnailURL")
    val ppThumbnailURL: String? = null

    @SerializedName("vip_state")
    val vipState: APIVIPState? = null

    @SerializedName("name")
    val name: String? = null
}
