package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson maps "day" and "reward" keys; absent keys become zero.
 */
data class Rewards(
    @SerializedName("day")
    var day: Int,

    @SerializedName("reward")
    var reward: Int
)
