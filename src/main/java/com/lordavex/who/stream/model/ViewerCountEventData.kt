/*
 * Carries a livestream's viewer count from JSON, compared by value.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class ViewerCountEventData(
    @SerializedName("livestream_id") val livestreamId: String? = null,
    @SerializedName("viewers") val viewers: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewerCountEventData) return false

        if (livestreamId != other.livestreamId) return false
        if (viewers != other.viewers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = livestreamId?.hashCode() ?: 0
        // The count is added directly: a null livestreamId and viewers 5 give 31*0+5 = 5, so any
        // count with no id hashes to that count.
        result = 31 * result + viewers
        return result
    }

    override fun toString(): String {
        return "ViewerCountEventData(livestreamId=$livestreamId, viewers=$viewers)"
    }
}
