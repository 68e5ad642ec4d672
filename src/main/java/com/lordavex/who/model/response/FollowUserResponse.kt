/*
 * Gson payload of a follow action, with success defaulting to false and message to null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class FollowUserResponse(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("message") val message: String? = null
)
