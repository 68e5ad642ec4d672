/*
 * Gson model for an event naming a user, an optional livestream and that user's VIP state.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class VipEnterStreamEventData(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("vip_state")
    val vipState: APIVIPState
)
