/*
 * Gson body whose "next" value defaults to null, so it can be built with no arguments.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GetInAppNotificationsRequest(
    @SerializedName("next")
    val next: String? = null
)
