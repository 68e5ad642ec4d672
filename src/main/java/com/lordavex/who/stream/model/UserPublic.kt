/*
 * Holds the public part of a user profile mapped from JSON via Gson, with hand-written equality,
 * hash and string form over all eleven fields. Six fields are private and only reachable through
 * these three methods, yet they still decide whether two instances are equal.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class UserPublic(
    @SerializedName("redactedName") val redactedName: String? = null,
    @SerializedName("gender") private val gender: Int = 0,
    @SerializedName("popularity") val popularity: Int = 0,
    @SerializedName("bio") private val bio: String? = null,
    @SerializedName("favorite_count") private val favoriteCount: Int = 0,
    @SerializedName("shared_id") val sharedId: String? = null,
    @SerializedName("education") private val education: String? = null,
    @SerializedName("work_company") private val workCompany: String? = null,
    @SerializedName("work_title") private val workTitle: String? = null,
    @SerializedName("is_reseller") val isReseller: Boolean = false,
    @SerializedName("is_agency") val isAgency: Boolean? = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPublic) return false

        if (redactedName != other.redactedName) return false
        if (gender != other.gender) return false
        if (popularity != other.popularity) return false
        if (bio != other.bio) return false
        if (favoriteCount != other.favoriteCount) return false
        if (sharedId != other.sharedId) return false
        if (education != other.education) return false
        if (workCompany != other.workCompany) return false
        if (workTitle != other.workTitle) return false
        if (isReseller != other.isReseller) return false
        if (isAgency != other.isAgency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = redactedName?.hashCode() ?: 0
        // Int fields add their value directly: starting from a null redactedName (0), gender 1
        // gives 31*0+1 = 1, then popularity 10 gives 31*1+10 = 41.
        result = 31 * result + gender
        result = 31 * result + popularity
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + favoriteCount
        result = 31 * result + (sharedId?.hashCode() ?: 0)
        result = 31 * result + (education?.hashCode() ?: 0)
        result = 31 * result + (workCompany?.hashCode() ?: 0)
        result = 31 * result + (workTitle?.hashCode() ?: 0)
        // isReseller adds 1231 when true and 1237 when false.
        result = 31 * result + isReseller.hashCode()
        result = 31 * result + (isAgency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The sharedID label differs from the property name sharedId.
        return "UserPublic(redactedName=$redactedName, gender=$gender, popularity=$popularity, bio=$bio, favoriteCount=$favoriteCount, sharedID=$sharedId, education=$education, workCompany=$workCompany, workTitle=$workTitle, isReseller=$isReseller, isAgency=$isAgency)"
    }
}
