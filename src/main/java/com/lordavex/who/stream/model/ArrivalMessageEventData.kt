/*
 * Carries a viewer arrival event parsed by Gson; livestreamId and isPaidUser may be null, and
 * vipState uses APIVIPState's string keys.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class ArrivalMessageEventData(
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("vip_state")
    val vipState: APIVIPState,
    @SerializedName("is_paid_user")
    val isPaidUser: Boolean?
)
