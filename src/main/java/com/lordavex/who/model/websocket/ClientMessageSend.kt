/*
 * Generic outgoing envelope with an id, an action string and an untyped data body that Gson
 * serializes by its runtime type.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class ClientMessageSend(
    @SerializedName("id")
    val id: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("data")
    var data: Any?
)
