/*
 * Gson-mapped payload with one optional flag read from public_call_heartbeat_on_ws.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class WelcomeSettingsUpdateData(
    @SerializedName("public_call_heartbeat_on_ws") val publicCallHeartbeatOnWs: Boolean?
)
