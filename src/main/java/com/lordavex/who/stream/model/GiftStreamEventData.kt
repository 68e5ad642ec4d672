/*
 * Describes a gift sent on a livestream: the sender's id, name, VIP tier and pictures, plus the
 * APIGift, parsed by Gson.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

/**
 * Defaults apply when the object is built in Kotlin; ppThumbnailURL uses a camelCase JSON key,
 * unlike the others.
 */
data class GiftStreamEventData(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("vip_state")
    val vipState: APIVIPState = APIVIPState.NONE,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture_url")
    val pictureUrl: String? = null,
    @SerializedName("ppThumbnailURL")
    val ppThumbnailURL: String? = null,
    @SerializedName("gift")
    val gift: APIGift,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("is_paid_user")
    val isPaidUser: Boolean? = false
)
