/*
 * Gson-mapped inbox presence record holding three optional Firebase timestamps: last online, last
 * busy and last goddess-online moments.
 */
package com.lordavex.who.domain.onlinestatus

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class APIInboxOnlineStatus(
    @SerializedName("last_online") val lastOnline: Timestamp? = null,
    @SerializedName("last_busy") val lastBusy: Timestamp? = null,
    @SerializedName("last_goddess_online") val lastGoddessOnline: Timestamp? = null,
)
