/*
 * Gson model of a banner: id, image URL, optional link URL and a link type, with snake_case JSON
 * keys mapped to camelCase fields.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIBannerItem(
    @SerializedName("banner_id")
    val id: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("link_url")
    val linkUrl: String?,

    @SerializedName("link_type")
    val linkType: APIBannerLinkType
)
