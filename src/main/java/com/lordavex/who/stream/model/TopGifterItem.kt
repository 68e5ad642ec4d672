/*
 * Describes one entry of a top-gifters list from JSON: user id, name, two optional picture links
 * and a VIP state, with value equality over all five fields.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class TopGifterItem(
    @SerializedName("user_id") val userId: String,
    @SerializedName("name") val name: String,
    @SerializedName("picture_url") val pictureUrl: String? = null,
    @SerializedName("ppThumbnailURL") val ppThumbnailUrl: String? = null,
    @SerializedName("vip_state") private val vipState: APIVIPState
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopGifterItem) return false

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (pictureUrl != other.pictureUrl) return false
        if (ppThumbnailUrl != other.ppThumbnailUrl) return false
        if (vipState != other.vipState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        result = 31 * result + (ppThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + vipState.hashCode()
        return result
    }

    override fun toString(): String {
        // The label ppThumbnailURL here matches the JSON key rather than the property name
        // ppThumbnailUrl.
        return "TopGifterItem(userId=$userId, name=$name, pictureUrl=$pictureUrl, ppThumbnailURL=$ppThumbnailUrl, vipState=$vipState)"
    }
}
