/*
 * Groups nested UserProfileData with a single image id and lists of image and video ids, all
 * nullable.
 */
package com.lordavex.who.model.request.profile

import com.google.gson.annotations.SerializedName

data class UpdateOwnProfileRequest(
    @SerializedName("data")
    val data: UserProfileData?,
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("image_ids")
    val imageIds: List<String>?,
    @SerializedName("video_ids")
    val videoIds: List<String>?
)
