/*
 * Gson-mapped notification. Gson's Date adapter parses date, so the wire format must match Gson's
 * date settings.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import java.util.Date

data class APINotification(
    @SerializedName("message") var message: String,
    @SerializedName("type") var type: Int,
    @SerializedName("date") var date: Date
)
