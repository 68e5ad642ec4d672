/*
 * Request body holding one nullable token under JSON key token.
 */
package com.lordavex.who.model.request.notification

import com.google.gson.annotations.SerializedName

data class UpdatePushTokenRequest(
    @SerializedName("token")
    val token: String?,
)
