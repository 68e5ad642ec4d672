/*
 * Holds two Firebase Timestamps, last busy and last online, each null when its key is absent.
 */
package com.lordavex.who.model.response

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class OnlineStatusResponse(
    @SerializedName("last_busy") val lastBusy: Timestamp? = null,
    @SerializedName("last_online") val lastOnline: Timestamp? = null
)
