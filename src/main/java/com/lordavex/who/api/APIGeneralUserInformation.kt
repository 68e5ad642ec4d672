/*
 * A user's public profile read by Gson: id, name, image links, verified, favorite and online
 * flags, VIP state and message availability. Gson sets fields by reflection, so a field missing
 * from the JSON can still leave a non-null property null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

data class APIGeneralUserInformation(
    @SerializedName("uid") val userId: String,
    @SerializedName("name") val name: String,
    @SerializedName("profile_image_url") val profileImageUrl: String?,
    @SerializedName("profile_thumbnail_url") val ppThumbnailURL: String?,
    @SerializedName("is_verified") val isVerified: Boolean,
    @SerializedName("is_favored") val isFavored: Boolean,
    @SerializedName("is_online") val isOnline: Boolean,
    @SerializedName("vip_state") val vipState: APIVIPState,
    @SerializedName("message_availability") val messageAvailability: Boolean?
)
