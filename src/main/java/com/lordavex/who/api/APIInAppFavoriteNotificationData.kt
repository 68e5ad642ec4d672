package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * Data of an in-app notification: the user it is about.
 */
data class APIInAppFavoriteNotificationData(
    @SerializedName("user")
    val user: APIGeneralUserInformation,
)
