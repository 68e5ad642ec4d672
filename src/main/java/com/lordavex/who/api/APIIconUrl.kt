/*
 * One icon URL for each Android screen density bucket, from mdpi to xxxhdpi; all five are non-null
 * strings.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIIconUrl(
    @SerializedName("mdpi") val mdpi: String,
    @SerializedName("hdpi") val hdpi: String,
    @SerializedName("xhdpi") val xhdpi: String,
    @SerializedName("xxhdpi") val xxhdpi: String,
    @SerializedName("xxxhdpi") val xxxhdpi: String
)
