/*
 * Holds a user's extended profile read from JSON via Gson: country, counts, pictures, videos, VIP
 * details, flags and block status. equals, hashCode and toString are hand-written over all
 * seventeen fields, so a change to any field must be mirrored in all three, and every field,
 * private or not, affects equality.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICountryData
import com.lordavex.who.api.APIUserVideo
import com.lordavex.who.api.APIVipStateDetails
import com.lordavex.who.api.BlockStatus

class UserPrivate(
    @SerializedName("country") val country: APICountryData? = null,
    @SerializedName("like_count") val likeCount: Int = -1,
    @SerializedName("ppImageURLs") private val ppImageUrls: ArrayList<String>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("vip_state") val vipState: APIVIPState? = null,
    @SerializedName("ppVideos") val profileVideos: ArrayList<APIUserVideo>? = null,
    @SerializedName("favorite_count") val favoriteCount: Int = 0,
    @SerializedName("ppImageURL") val ppImageUrl: String? = null,
    @SerializedName("ppThumbnailURL") val ppThumbnailUrl: String? = null,
    @SerializedName("vip_state_details") private val vipStateDetails: APIVipStateDetails? = null,
    @SerializedName("is_verified") val isVerified: Boolean = false,
    @SerializedName("age") val age: Int = 0,
    @SerializedName("is_reseller") val isReseller: Boolean = false,
    @SerializedName("is_agency") val isAgency: Boolean? = false,
    @SerializedName("shared_id") private val sharedId: String? = null,
    @SerializedName("app") private val app: String? = null,
    @SerializedName("block_status") private val blockStatus: BlockStatus? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPrivate) return false

        if (country != other.country) return false
        if (likeCount != other.likeCount) return false
        // Lists compare element by element in order, so the same image links in another order make
        // two users unequal.
        if (ppImageUrls != other.ppImageUrls) return false
        if (name != other.name) return false
        if (vipState != other.vipState) return false
        if (profileVideos != other.profileVideos) return false
        if (favoriteCount != other.favoriteCount) return false
        if (ppImageUrl != other.ppImageUrl) return false
        if (ppThumbnailUrl != other.ppThumbnailUrl) return false
        if (vipStateDetails != other.vipStateDetails) return false
        if (isVerified != other.isVerified) return false
        if (age != other.age) return false
        if (isReseller != other.isReseller) return false
        if (isAgency != other.isAgency) return false
        if (sharedId != other.sharedId) return false
        if (app != other.app) return false
        if (blockStatus != other.blockStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = country?.hashCode() ?: 0
        // Int fields are added directly as their own hash; e.g. a country hashing to 2 and
        // likeCount -1 give 31*2 + (-1) = 61.
        result = 31 * result + likeCount
        result = 31 * result + (ppImageUrls?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (vipState?.hashCode() ?: 0)
        result = 31 * result + (profileVideos?.hashCode() ?: 0)
        result = 31 * result + favoriteCount
        result = 31 * result + (ppImageUrl?.hashCode() ?: 0)
        result = 31 * result + (ppThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (vipStateDetails?.hashCode() ?: 0)
        // Booleans add 1231 for true or 1237 for false.
        result = 31 * result + isVerified.hashCode()
        result = 31 * result + age
        result = 31 * result + isReseller.hashCode()
        result = 31 * result + (isAgency?.hashCode() ?: 0)
        result = 31 * result + (sharedId?.hashCode() ?: 0)
        result = 31 * result + (app?.hashCode() ?: 0)
        result = 31 * result + (blockStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Several labels differ from the property names, such as countryData, profileVideoURLs and
        // sharedID, so log text cannot be matched to properties by name alone.
        return "UserPrivate(countryData=$country, likeCount=$likeCount, ppImageURLs=$ppImageUrls, name=$name, vipState=$vipState, profileVideoURLs=$profileVideos, favoriteCount=$favoriteCount, ppImageURL=$ppImageUrl, ppThumbnailURL=$ppThumbnailUrl, vipStateDetails=$vipStateDetails, isVerified=$isVerified, age=$age, isReseller=$isReseller, isAgency=$isAgency, sharedID=$sharedId, app=$app, blockStatus=$blockStatus)"
    }
}
