package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

/**
 * API response model for live stream viewer info
 */
data class LiveStreamViewerInfo(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("profile_image")
    val profileImage: String?,
    @SerializedName("profile_image_thumbnail")
    val ppThumbnailURL: String?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean,
    @SerializedName("vip_state")
    val vipState: APIVIPState,
    @SerializedName("is_paid_user")
    val isPaidUser: Boolean,
    @SerializedName("is_reseller")
    val isReseller: Boolean,
    @SerializedName("is_agency")
    val isAgency: Boolean?
)
