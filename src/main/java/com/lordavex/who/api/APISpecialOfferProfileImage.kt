/*
 * Wraps the in-review and approved profile image URLs parsed by Gson and exposes the one to show
 * through imageUrl; equality and hashing compare both URLs.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APISpecialOfferProfileImage {

    @SerializedName("ppImageURL_in_review")
    val inReviewImageUrl: String? = ""

    // Prefers the approved image and falls back to the one still in review
    val imageUrl: String?
        get() = approvedImageUrl ?: inReviewImageUrl

    /**
     * The fallback in imageUrl happens only when this is null, so a blank value here is still
     * returned.
     */
    @SerializedName("ppImageURL")
    val approvedImageUrl: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APISpecialOfferProfileImage) return false

        if (inReviewImageUrl != other.inReviewImageUrl) return false
        if (approvedImageUrl != other.approvedImageUrl) return false

        return true
    }

    /**
     * Null URLs hash as 0.
     */
    override fun hashCode(): Int {
        var result = inReviewImageUrl.hashCode() ?: 0
        result = 31 * result + (approvedImageUrl.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APISpecialOfferProfileImage(inReviewImage=$inReviewImageUrl, approvedImage=$approvedImageUrl)"
    }

}
