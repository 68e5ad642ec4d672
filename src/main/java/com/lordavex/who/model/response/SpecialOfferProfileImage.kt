package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Both URLs may be null; the display URL is null only when both are.
 */
data class SpecialOfferProfileImage(
    @SerializedName("ppImageURL_in_review")
    var inReviewImage: String?,
    @SerializedName("ppImageURL")
    var approvedImage: String?
) {
    // Prefers the approved image, falling back to the one still in review.
    fun getDisplayImageUrl(): String? = approvedImage ?: inReviewImage
}
