package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

/**
 * Names the user whose daily login rewards are requested.
 */
data class GetDailyLoginAwardsRequest(
    @SerializedName("uid")
    val uid: String
)
