/*
 * Outgoing heartbeat envelope holding an id, the HEARTBEAT action string and an optional
 * ClientHeartbeatData body.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.websocket.types.ClientMessageAction
import java.util.UUID

data class ClientHeartbeatRequest(
    @SerializedName("id")
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("action")
    val action: String = ClientMessageAction.HEARTBEAT.type,
    @SerializedName("data")
    val data: ClientHeartbeatData? = null
)
