/*
 * In-app notification kinds; Gson maps the JSON strings "0" to "3" onto them, and value holds the
 * same number.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIInAppNotificationType(val value: Int) {
    @SerializedName("0")
    CONVERSATION(0),
    @SerializedName("1")
    FAVORITE(1),
    @SerializedName("2")
    GENERIC_WEB_VIEW(2),
    @SerializedName("3")
    PREMIUM_MEDIA(3)
}
