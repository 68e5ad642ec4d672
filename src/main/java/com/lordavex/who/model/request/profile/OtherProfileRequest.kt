package com.lordavex.who.model.request.profile

import com.google.gson.annotations.SerializedName

/**
 * Names the other user a profile request is about.
 */
data class OtherProfileRequest(
    @SerializedName("other_uid")
    val uid: String?
)
