/*
 * Gson model that carries the count of unseen in-app notifications.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class GeneralUnseenInAppNotificationsData(
    @SerializedName("count")
    var count: Int
)
