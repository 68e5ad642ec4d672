package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Settings for a new premium content: the storage path of the album, the storage path of its
 * media, and the id the new content gets.
 */
data class GetPremiumContentSettingsResponse(
    @SerializedName("premium_content_path") val contentSetting: String,
    @SerializedName("premium_media_path") val secondSetting: String,
    @SerializedName("premium_content_id") val thirdSetting: String,
)
