/*
 * Gson model for leaderboard metadata: the last coin amount and the last user id. Both are
 * private, so outside code can only compare, hash or print this object.
 */
package com.lordavex.who.model.response.leaderboard

import com.google.gson.annotations.SerializedName

class LeaderboardMeta(
    @SerializedName("last_coin_amount")
    private val lastCoinAmount: Int,

    @SerializedName("last_uid")
    private val lastUid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardMeta) return false
        if (lastCoinAmount != other.lastCoinAmount) return false
        if (lastUid != other.lastUid) return false
        return true
    }

    override fun hashCode(): Int {
        // The coin amount seeds the hash directly, and 31 times it is then combined with the id's
        // hash.
        var result = lastCoinAmount
        result = 31 * result + lastUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardMeta(lastCoinAmount=$lastCoinAmount, lastUid=$lastUid)"
    }
}
