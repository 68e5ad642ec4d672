/*
 * One stream event from the server, with its id, signature, Agora event type and a data payload
 * kept as a raw string.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIStreamEvent (
        @SerializedName("id") var eventId: String?,
        @SerializedName("signature") var signature: String?,
        @SerializedName("type") var eventType: APIAgoraStreamType?,
        @SerializedName("data") var data: String?
)
