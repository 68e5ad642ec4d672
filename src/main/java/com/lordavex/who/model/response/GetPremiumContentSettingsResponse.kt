package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Settings for a new premium content: the storage path of the album, the storage path of its
 * media, and the id the new content gets.
 */
data class GetPremiumContentSettingsResponse(
    @SerializedName("premium_content_path") val premiumContentPath: String,
    @SerializedName("premium_media_path") val premiumMediaPath: String,
    @SerializedName("premium_content_id") val premiumContentId: String,
)
