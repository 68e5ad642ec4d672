/*
 * Gson model for a page of in-app notifications, plus private, nullable pagination meta read from
 * the meta key.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIInAppNotification
import com.lordavex.who.stream.model.APIPaginationMeta

data class GetInAppNotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<APIInAppNotification>,
    @SerializedName("meta")
    private val meta: APIPaginationMeta?
)
