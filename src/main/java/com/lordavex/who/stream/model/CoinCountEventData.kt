/*
 * Carries coin and total earnings counts for a livestream, parsed by Gson; the livestream id may
 * be null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class CoinCountEventData(
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("total_earnings")
    val totalEarnings: Int
)
