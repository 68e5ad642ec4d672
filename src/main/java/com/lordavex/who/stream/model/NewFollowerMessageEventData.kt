/*
 * Carries a new follower event parsed by Gson: the follower's id, name, optional image and
 * timestamp, and VIP tier.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class NewFollowerMessageEventData(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("profile_image")
    val profileImage: APIImage?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("vip_state")
    val vipState: APIVIPState
)
