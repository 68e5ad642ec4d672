/*
 * Wraps an update event carrying a gifters list and an optional livestream id, compared by value.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class TopGiftersUpdateStreamEventData(
    @SerializedName("gifters") val gifters: ArrayList<TopGifterItem>,
    @SerializedName("livestream_id") val livestreamId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopGiftersUpdateStreamEventData) return false

        // List equality goes element by element in order, so the same gifters in a different order
        // make two events unequal.
        if (gifters != other.gifters) return false
        if (livestreamId != other.livestreamId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gifters.hashCode()
        result = 31 * result + (livestreamId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopGiftersUpdateStreamEventData(gifters=$gifters, livestreamId=$livestreamId)"
    }
}
