/*
 * Gson request body that carries one integer status under the "status" key.
 */
package com.lordavex.who.function.heartbeat

import com.google.gson.annotations.SerializedName

data class OnlineHeartbeatRequest(
    @SerializedName("status") val status: Int,
)
