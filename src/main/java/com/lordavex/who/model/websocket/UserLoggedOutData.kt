/*
 * Gson-mapped payload holding only the required timestamp of a logout.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class UserLoggedOutData(
    @SerializedName("timestamp") val timestamp: Long,
)
