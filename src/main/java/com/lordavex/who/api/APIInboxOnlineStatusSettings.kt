package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * Windows, in seconds, within which the last busy or online stamp of an inbox user still counts.
 */
data class APIInboxOnlineStatusSettings(
    @SerializedName("updateIntervalSeconds")
    val updateIntervalSeconds: Int = 10,
    @SerializedName("busyWindowSeconds")
    val busyWindowSeconds: Int = 0,
    @SerializedName("onlineWindowSeconds")
    val onlineWindowSeconds: Int = 60,
)
