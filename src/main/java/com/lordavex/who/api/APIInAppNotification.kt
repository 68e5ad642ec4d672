/*
 * An in-app notification read by Gson, with an id, a type, a favorite payload and a Long
 * timestamp.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIInAppNotification(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: APIInAppNotificationType,
    @SerializedName("data")
    val data: APIInAppFavoriteNotificationData,
    @SerializedName("timestamp")
    val timestamp: Long
)
