/*
 * Gson model of one uploaded welcome message media item, holding the public URLs and storage paths
 * of the file and its thumbnail.
 */
package com.lordavex.who.model.response.welcomemessage

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "path" maps to mediaPath, not to a field named path.
 */
data class UploadedWelcomeMessageMedia(
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("path")
    val mediaPath: String?,
    @SerializedName("thumbnail_path")
    val thumbnailPath: String?,
    @SerializedName("type")
    val type: Int?
)
