/*
 * Gson-mapped socket envelope: string id and type, with the payload kept as a nullable raw
 * JsonObject.
 */
package com.lordavex.who.model.websocket

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ServerSocketMessage(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: JsonObject?
)
