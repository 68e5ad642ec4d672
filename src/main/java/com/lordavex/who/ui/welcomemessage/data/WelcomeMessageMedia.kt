/*
 * Gson-mapped media entry of a welcome message, with each JSON key named explicitly and every
 * field nullable.
 */
package com.lordavex.who.ui.welcomemessage.data

import com.google.gson.annotations.SerializedName

data class WelcomeMessageMedia(
    @SerializedName("id")
    val id: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("thumbnail_path")
    val thumbnailPath: String?,
    @SerializedName("type")
    val type: Int?
)
