/*
 * Describes a possible receiver of premium media: uid, profile image URL and thumbnail, VIP state,
 * name and a selection flag. All properties are val and nullable. isSelected defaults to false
 * rather than null on direct construction, and its JSON key is camelCase, unlike the snake_case
 * keys of the others. equals and hashCode cover all six fields, so the same uid with a different
 * isSelected counts as a different value.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

class APIPremiumMediaReceiver(
        @SerializedName("uid")
        val uid: String? = null,

        @SerializedName("profile_image_url")
        val profileImageUrl: String? = null,

        @SerializedName("profile_image_thumbnail")
        val profileImageThumbnail: String? = null,

        @SerializedName("vip_state")
        val vipState: APIVIPState? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("isSelected")
        val isSelected: Boolean? = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPremiumMediaReceiver) return false

        if (uid != other.uid) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (profileImageThumbnail != other.profileImageThumbnail) return false
        if (vipState != other.vipState) return false
        if (name != other.name) return false

        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
        result = 31 * result + (profileImageThumbnail?.hashCode() ?: 0)
        result = 31 * result + (vipState?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }

    /**
     * profileImageUrl is printed under the label profileImage.
     */
    override fun toString(): String {
        return "APIPremiumMediaReceiver(uid=$uid, profileImage=$profileImageUrl, profileImageThumbnail=$profileImageThumbnail, vipState=$vipState, name=$name, isSelected=$isSelected)"
    }
}
