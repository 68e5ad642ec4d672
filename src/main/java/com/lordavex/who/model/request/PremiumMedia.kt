/*
 * Gson-mapped media record whose id, path, thumbnail path and integer type are all nullable.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class PremiumMedia(
    @SerializedName("id") val id: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("thumbnail_path") val thumbnailPath: String?,
    @SerializedName("type") val type: Int?
)
